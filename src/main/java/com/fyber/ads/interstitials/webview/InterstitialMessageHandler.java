/*
 * Builds and loads the owner's WebView on the thread of the Handler this callback is attached to,
 * writing into the owner's shared fields; message 0 must be handled before message 1, because
 * loading uses owner.webView.
 */
package com.fyber.ads.interstitials.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.fyber.utils.Logger;
import com.fyber.utils.StringUtils;

/**
 * Creates the webview (message 0) and loads the html into it once (message 1)
 */
final class InterstitialMessageHandler implements Handler.Callback {
	final ExchangeInterstitial owner;

	InterstitialMessageHandler(final ExchangeInterstitial owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		int what = msg.what;
		if (what == 0) {
			Logger.debug("ExchangeInterstitial", "Creating webview...");
			Context context = (Context) msg.obj;
			owner.webView = new WebView(context);
			owner.setUpWebView(context, owner.webView);
			owner.webView.getSettings().setJavaScriptEnabled(true);
			owner.webView.setWebViewClient(owner.getWebViewClient());
			owner.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			owner.webView.setBackgroundColor(Color.BLACK);
		} else if (what == 1) {
			// If html is still empty, the short-circuit skips compareAndSet, so a later message 1
			// can still load once html is set.
			if (StringUtils.notNullNorEmpty(owner.html) && owner.htmlLoaded.compareAndSet(false, true)) {
				Logger.debug("ExchangeInterstitial", "Loading html...");
				owner.webView.loadDataWithBaseURL(null, owner.html, "text/html", "UTF-8", null);
			}
		}
		// Returning false lets the Handler's own handleMessage run afterwards as well.
		return false;
	}
}
