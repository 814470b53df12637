/*
 * Stand-in for the fyber SDK's rewarded-video listener: hears how an offers request ended.
 */
package com.fyber.ads.videos;

public interface RewardedVideoListener {
    void onOffersResult(boolean gotOffers);

    void onVideoError(VideoRequestStatus error);
}
