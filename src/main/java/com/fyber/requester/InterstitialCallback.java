package com.fyber.requester;

import com.fyber.ads.AdFormat;
import com.fyber.ads.Ad;

/**
 * Interface definition for a callback to be invoked when a new interstitial ad is available.
 */
public interface InterstitialCallback extends Callback
{
    /**
     * Callback for when a new fullscreen ad is available.
     */
    public void onAdAvailable(Ad interstitialAd);

    /**
     * Callback carrying the format of the requested ad.
     *
     * @param adFormat {@link AdFormat} of the ad.
     */
    public void onAdAvailable(AdFormat adFormat);
}
