/*
 * Stand-in for the fyber SDK's video fetch status. The test panel only prints it, and its rewarded
 * mode is never enabled, so no status is named here.
 */
package com.fyber.ads.videos.mediation;

public enum VideoFetchStatus {
}
