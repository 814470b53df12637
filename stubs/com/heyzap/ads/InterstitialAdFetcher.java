/*
 * Stand-in for the heyzap SDK's InterstitialAdFetcher: fetches an interstitial through the fyber
 * SDK's InterstitialRequester.
 */
package com.heyzap.ads;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.requester.InterstitialCallback;
import com.fyber.requester.InterstitialRequester;

public final class InterstitialAdFetcher extends AdFetcher implements InterstitialCallback {
    @Override
    void request(Context context) {
        new InterstitialRequester(this).request(context);
    }

    @Override
    public void onAdAvailable(Ad interstitialAd) {
        complete(interstitialAd);
    }
}
