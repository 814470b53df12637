package com.fyber.requester;

import com.fyber.ads.AdError;

/**
 * Base interface for ad request callbacks. Sub-interfaces should be used
 * to get more info about specific events.
 */
public interface Callback
{
    /**
     * Callback for when an error was encountered.
     *
     * @param error the error code.
     */
    public void onError(RequestError error);

    /**
     * Callback for when an ad was offered but could not be loaded.
     */
    public void onAdError(AdError error);
}
