/*
 * Reacts only to the "Start" location that AdsManager uses and ignores all others: b sets
 * interstitialReady, c sets chartboostShowing, d and e clear both showing flags so
 * showNextInterstitial can show again, and a only logs.
 */
package com.velnenor;

import android.util.Log;

import com.chartboost.sdk.f;

final class ChartboostListener extends f {
	@Override
	public final void a(final String location) {
		if (location.equals("Start")) {
			Log.e("Chartboost", "Chartboost -> FailedToLoad");
		}
	}

	@Override
	public final void b(final String location) {
		if (location.equals("Start")) {
			AdsManager.interstitialReady = true;
			Log.e("Chartboost", "Chartboost -> interstitial_ready");
		}
	}

	@Override
	public final void c(final String location) {
		if (location.equals("Start")) {
			AdsManager.chartboostShowing = true;
		}
	}

	@Override
	public final void d(final String location) {
		if (location.equals("Start")) {
			AdsManager.interstitialShowing = false;
			AdsManager.chartboostShowing = false;
		}
	}

	@Override
	public final void e(final String location) {
		super.e(location);
		if (location.equals("Start")) {
			AdsManager.interstitialShowing = false;
			AdsManager.chartboostShowing = false;
			Log.e("Chartboost", "Chartboost -> interstitial Closed");
		}
	}
}
