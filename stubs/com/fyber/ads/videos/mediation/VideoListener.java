/*
 * Stand-in for the fyber SDK's video mediation listener: what a video mediation reports its shows
 * to.
 */
package com.fyber.ads.videos.mediation;

public interface VideoListener {
}
