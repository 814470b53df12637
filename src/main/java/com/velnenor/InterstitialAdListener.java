/*
 * AdMob interstitial callbacks that keep AdsManager's flags current: a close clears
 * interstitialShowing and requests the next ad at once, with the same family and child-directed
 * flags as the other requests, and a completed load sets interstitialReady.
 */
package com.velnenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdListener extends AdListener {
	@Override
	public final void onAdClosed() {
		AdsManager.interstitialShowing = false;
		Log.e("admob", "AdMobInt_START -> Closed");
		AdsManager.interstitialAd
				.loadAd(new AdRequest.Builder().setIsDesignedForFamilies(true)
						.tagForChildDirectedTreatment(true).build());
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.e("admob", "AdMobInt_START -> FailedToLoad" + errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		Log.e("admob", "AdMobInt_START -> Clicked");
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		AdsManager.interstitialReady = true;
		Log.e("admob", "AdMobInt_START -> interstitial_ready");
	}
}
