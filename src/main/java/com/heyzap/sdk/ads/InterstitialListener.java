package com.heyzap.sdk.ads;

import com.fyber.ads.interstitials.CloseReason;
import com.heyzap.sdk.core.HeyzapLogger;

// the listener is looked up on each event but receives no callbacks
final class InterstitialListener implements com.fyber.ads.interstitials.InterstitialListener {
    final String errorMessage = null;

    /**
     * Set by onImpression(); selects which branch the onError(String) error path takes.
     */
    public boolean adShown = false;

    @Override
    public void onError(String error) {
        HeyzapLogger.logErrorMessage(error);
        if (adShown) {
            InterstitialAds.getListener();
            InterstitialAds.getListener();
        } else {
            InterstitialAds.getListener();
        }

        // Every error, before or after showing, triggers a refetch.
        InterstitialAds.resetInterstitials();
    }

    @Override
    public void onClose(CloseReason reason) {
        InterstitialAds.getListener();

        InterstitialAds.getListener();

        // A close also resets the cache, so a new interstitial is fetched.
        InterstitialAds.resetInterstitials();
    }

    @Override
    public void onImpression() {
        adShown = true;
        InterstitialAds.getListener();
        InterstitialAds.getListener();
    }

    @Override
    public void onClick() {
        InterstitialAds.getListener();
    }
}
