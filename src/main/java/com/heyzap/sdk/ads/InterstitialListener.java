package com.heyzap.sdk.ads;

import com.fyber.ads.interstitials.b_2;
import com.fyber.ads.interstitials.c_2;
import com.heyzap.core.SdkLogger;

// the listener is looked up on each event but receives no callbacks
final class InterstitialListener implements c_2 {
    final String errorMessage = null;

    /**
     * Set by a(); selects which branch the a(String) error path takes.
     */
    public boolean adShown = false;

    @Override
    public void a(String s) {
        SdkLogger.logErrorMessage(s);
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
    public void a(b_2 unitDisplayError) {
        InterstitialAds.getListener();

        InterstitialAds.getListener();

        // A display error also resets the cache, so a new interstitial is fetched.
        InterstitialAds.resetInterstitials();
    }

    @Override
    public void a() {
        adShown = true;
        InterstitialAds.getListener();
        InterstitialAds.getListener();
    }

    @Override
    public void b() {
        InterstitialAds.getListener();
    }
}
