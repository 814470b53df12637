/*
 * Switches between the two banners on Facebook banner callbacks: a() hides the Facebook banner and
 * loads the AdMob one, b() shows the Facebook banner and hides AdMob's.
 */
package com.velnenor;

import android.util.Log;
import android.view.View;

import com.facebook.ads.b;
import com.google.android.gms.ads.AdRequest;

final class FacebookBannerListener implements b {
	@Override
	public final void a() {
		AdsManager.facebookBanner.setVisibility(View.GONE);
		AdsManager.bannerAdView.loadAd(new AdRequest.Builder()
				.setIsDesignedForFamilies(true)
				.tagForChildDirectedTreatment(true).build());
	}

	@Override
	public final void b() {
		Log.e("prikazi_FB_BAnner", "onError");
		AdsManager.facebookBanner.setVisibility(View.VISIBLE);
		AdsManager.bannerAdView.setVisibility(View.GONE);
	}
}
