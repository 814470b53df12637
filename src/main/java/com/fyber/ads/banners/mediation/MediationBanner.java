/*
 * Abstract mediated banner; subclasses build its View, and a public field holds its callback.
 */
package com.fyber.ads.banners.mediation;

import android.view.View;

import com.fyber.ads.banners.request.BannerCallback;

public abstract class MediationBanner {

	public BannerCallback bannerListener;

	public abstract View createView();
}
