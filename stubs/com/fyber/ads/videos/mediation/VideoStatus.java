/*
 * Stand-in for the fyber SDK's video mediation status callback: what a video mediation reports
 * its fetches to.
 */
package com.fyber.ads.videos.mediation;

public interface VideoStatus {
}
