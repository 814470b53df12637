/*
 * Process-wide holder, kept in one static instance, for the interstitial offer state and the ad
 * currently being shown. Callers reach it only through static methods. The state sits in an
 * AtomicReference and starts at READY_TO_CHECK_OFFERS; currentAd is a plain field.
 */
package com.fyber.ads.interstitials.show;

import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.InterstitialAd;

import java.util.concurrent.atomic.AtomicReference;

public final class InterstitialAdState {

    private static final InterstitialAdState instance = new InterstitialAdState();
    private AtomicReference<OfferState> state = new AtomicReference<>(OfferState.READY_TO_CHECK_OFFERS);
    private InterstitialAdRequest currentAd;

    public static boolean setState(final OfferState newState) {
        // The state is replaced unconditionally, so this always returns true.
        instance.state.getAndSet(newState);
        return true;
    }

    public static OfferState getState() {
        return instance.state.get();
    }

    public static void setCurrentAd(final InterstitialAdRequest ad) {
        instance.currentAd = ad;
    }

    public static boolean isCurrentAd(final InterstitialAd ad) {
        // Compares built ads with equals; with no current ad the answer is false.
        return instance.currentAd != null && instance.currentAd.build().equals(ad);
    }

    public static InterstitialAdRequest getCurrentAd() {
        return instance.currentAd;
    }
}
