/*
 * Runs on the main looper after showNextInterstitial picks Facebook; it acts on
 * facebookInterstitial's b flag, calling the listener's a() when it is false, and sets adShown in
 * both cases.
 */
package com.velnenor;

import android.util.Log;

import com.facebook.ads.x;

final class ShowFacebookInterstitialTask implements Runnable {
	@Override
	public final void run() {
		Log.d("UI thread", "I am the UI thread");
		com.facebook.ads.u interstitial = AdsManager.facebookInterstitial;
		if (!interstitial.b){
		x interstitialListener = interstitial.d;
		if (interstitialListener != null) {
			interstitialListener.a();
		}
		}
		else {
			interstitial.a_3.c();
			interstitial.c = true;
			interstitial.b = false;
		}
		AdsManager.adShown = true;

	}
}
