/*
 * Stand-in for the fyber SDK's check before an interstitial is shown (obfuscated b.b): the ad must
 * be the one loaded last, and the interstitial state must allow showing.
 */
package com.fyber.ads.interstitials.b;

import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.show.InterstitialAdState;

public final class b {
    private b() {
    }

    public static boolean a(InterstitialAd ad) {
        return InterstitialAdState.getState().showable && InterstitialAdState.isCurrentAd(ad);
    }
}
