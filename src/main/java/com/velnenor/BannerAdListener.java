/*
 * Handles AdMob banner results: a loaded banner is shown and the Facebook banner hidden, while a
 * failed one is hidden and scheduleBannerRefresh posts BannerRefreshTask.
 */
package com.velnenor;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
	@Override
	public final void onAdLeftApplication() {
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		Log.e("Loading Banner", "mAdView");
		AdsManager.bannerAdView.setVisibility(View.VISIBLE);
		if (AdsManager.facebookBanner != null) {
			AdsManager.facebookBanner.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.e("Fail loading Banner", "mAdView");
		AdsManager.bannerAdView.setVisibility(View.GONE);
		AdsManager.scheduleBannerRefresh();
	}
}
