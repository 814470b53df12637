/*
 * Facebook interstitial callbacks: b() sets interstitialReady, c() clears interstitialShowing so
 * showNextInterstitial can run again, and a() only logs.
 */
package com.velnenor;

import android.util.Log;

import com.facebook.ads.x;

final class FacebookInterstitialListener implements x {
	@Override
	public final void a() {
		Log.e("facebook", "-> interstitial AdError");
	}

	@Override
	public final void b() {
		AdsManager.interstitialReady = true;
		Log.e("facebook", "-> interstitial_ready");
	}

	@Override
	public final void c() {
		AdsManager.interstitialShowing = false;
		Log.e("facebook", "-> interstitial Dismissed");
	}
}
