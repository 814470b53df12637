/*
 * Stand-in for the fyber SDK's web-view creator: makes the web view a video offer plays in, on
 * the thread that calls it (the main thread).
 */
package com.fyber.ads.videos;

import android.webkit.WebView;

import java.util.concurrent.Callable;

public final class WebViewCreator implements Callable<WebView> {
    private final RewardedVideoClient client;

    public WebViewCreator(RewardedVideoClient client) {
        this.client = client;
    }

    @Override
    public WebView call() {
        WebView webView = new WebView(client.context);
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }
}
