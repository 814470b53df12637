/*
 * Handles a click in an interstitial ad by sending an ACTION_VIEW intent for the click target URI,
 * started from the ad view's own context, so the system picks the app that opens it.
 */
package com.fyber.ads.interstitials.webview;

import android.content.Intent;
import android.net.Uri;

import com.fyber.adview.model.AdData;
import com.fyber.adview.view.AdView;
import com.fyber.utils.ClickthroughListener;

public final class InterstitialClickthroughListener extends ClickthroughListener {
	@Override
	protected final void onClickthrough(final AdView adView, final AdData ad, final Uri clickTarget) {
		Intent intent = new Intent(Intent.ACTION_VIEW, clickTarget);
		adView.getContext().startActivity(intent);
	}

	@Override
	protected final String getName() {
		return "InterstitialClickthroughBrowserListener";
	}
}
