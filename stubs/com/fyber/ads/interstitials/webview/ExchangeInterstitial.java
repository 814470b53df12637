/*
 * Stand-in for the fyber SDK's exchange interstitial: the web view that InterstitialMessageHandler
 * creates and fills with the ad's html, shown full screen in a dialog over the given activity. A
 * link the user follows is a click, opened by InterstitialClickthroughListener; leaving the dialog
 * closes the ad.
 */
package com.fyber.ads.interstitials.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fyber.adview.model.AdData;
import com.fyber.adview.view.AdView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExchangeInterstitial {
    WebView webView;
    final String html;
    final AtomicBoolean htmlLoaded = new AtomicBoolean(false);

    private final WebViewInterstitialRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper(), new InterstitialMessageHandler(this));
    private Dialog dialog;
    private AdView adView;

    ExchangeInterstitial(final WebViewInterstitialRequest request, final String html) {
        this.request = request;
        this.html = html;
    }

    /**
     * Creates the web view and loads the html on the main thread, then tells the request.
     */
    void load(final Context context) {
        handler.obtainMessage(0, context).sendToTarget();
        handler.sendEmptyMessage(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.loaded();
            }
        });
    }

    void setUpWebView(final Context context, final WebView webView) {
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                request.reportClick();
                new InterstitialClickthroughListener().clickthrough(adView, new AdData(), Uri.parse(url));
                if (dialog != null) dialog.dismiss();
                return true;
            }
        };
    }

    void show(final Activity activity) {
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        adView = new AdView(activity);
        adView.addView(webView);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface shown) {
                request.closed();
            }
        });
        dialog.show();
    }
}
