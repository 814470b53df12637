/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks that an AdView or an
 * InterstitialAd makes on the main looper.
 */
package com.google.android.gms.ads;

/**
 * Has no onAdOpened or onAdClicked callback, unlike the Google Mobile Ads SDK's AdListener.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
