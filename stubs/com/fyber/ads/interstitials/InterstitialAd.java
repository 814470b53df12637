/*
 * Stand-in for the fyber SDK's interstitial ad: a loaded interstitial that a listener can be set
 * on and that its mediation adapter shows.
 */
package com.fyber.ads.interstitials;

import android.app.Activity;

import com.fyber.ads.Ad;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.show.InterstitialAdRequest;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.fyber.mediation.MediationManager;

public final class InterstitialAd extends Ad {
    private final InterstitialAdRequest request;

    public InterstitialAd(String placementId, InterstitialAdRequest request) {
        super(placementId);
        this.request = request;
    }

    public InterstitialAd withListener(InterstitialListener listener) {
        request.setListener(listener);
        return this;
    }

    /**
     * Shows the ad through the request of the adapter that loaded it (the ad's id is its provider
     * type); call on the main thread.
     */
    public void show(Activity activity) {
        InterstitialAdState.setState(OfferState.SHOWING_OFFERS);
        MediationManager.INSTANCE.getAdapter(request.id).getInterstitialRequest().show(activity);
    }
}
