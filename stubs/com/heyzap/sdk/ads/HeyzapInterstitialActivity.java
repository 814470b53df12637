/*
 * Stand-in for the heyzap SDK's interstitial activity: shows the fyber interstitial that was loaded
 * last through its mediation adapter, and finishes when the ad closes or fails.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import com.fyber.ads.interstitials.CloseReason;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialListener;
import com.fyber.ads.interstitials.show.InterstitialAdRequest;
import com.fyber.ads.interstitials.show.InterstitialAdState;

public final class HeyzapInterstitialActivity extends Activity implements InterstitialListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAdRequest current = InterstitialAdState.getCurrentAd();
        if (current == null) {
            finish();
            return;
        }
        // The app's listener stays the ad's listener; this one is told first.
        current.fallbackListener = this;
        ((InterstitialAd) current.build()).show(this);
    }

    @Override
    public void onImpression() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose(CloseReason reason) {
        finish();
    }

    @Override
    public void onError(String error) {
        finish();
    }
}
