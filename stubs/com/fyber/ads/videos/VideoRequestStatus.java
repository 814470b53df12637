/*
 * Stand-in for the fyber SDK's rewarded-video request statuses given to the listener.
 */
package com.fyber.ads.videos;

public enum VideoRequestStatus {
    ERROR
}
