/*
 * Waits off the UI thread for an interstitial load future and logs whether an ad came back.
 */
package com.fyber.mediation.test;

import com.fyber.ads.interstitials.InterstitialAd;

import java.util.concurrent.Future;

final class FetchTask implements Runnable {
    final TestPanel panel;
    final Future future;

    FetchTask(TestPanel panel, Future future) {
        this.panel = panel;
        this.future = future;
    }

    @Override
    public final void run() {
        InterstitialAd interstitialAd = null;
        try {
            // Any exception from get or the cast is swallowed and leaves the ad null. This
            // includes interruption, cancellation or a failed load, and each one is reported below
            // as no ad returned.
            interstitialAd = (InterstitialAd) this.future.get();
        } catch (Exception e) {
        }
        if (interstitialAd != null) {
            this.panel.logView.appendLog("InterstitialAd fetched successfully");
        } else {
            this.panel.logView.appendLog("InterstitialAd failed to fetch: No ad returned");
        }
    }
}
