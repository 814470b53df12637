package com.fyber.requester;

import android.content.Intent;

import com.fyber.ads.AdFormat;

/**
 * Interface definition for a callback to be invoked when a new rewarded video ad is available.
 */
public interface RewardedCallback extends Callback
{
    /**
     * Callback for when an {@link Intent} to start the activity is ready.
     *
     * @param intent the {@link Intent} for starting the activity.
     */
    public void onIntentReady(Intent intent);

    /**
     * Called when a request finished without an ad being available.
     *
     * @param adFormat {@link AdFormat} of the requested ad.
     */
    public void onAdAvailable(AdFormat adFormat);
}
