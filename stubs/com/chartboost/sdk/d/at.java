/*
 * Stand-in for the chartboost SDK's web view client: tells the protocol when the ad's HTML has
 * loaded and when the page asks to close.
 */
package com.chartboost.sdk.d;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class at extends WebViewClient {
    private final aq protocol;

    at(aq protocol, byte unused) {
        this.protocol = protocol;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        protocol.loaded();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(aq.CLOSE_URL)) {
            protocol.close();
            return true;
        }
        return false;
    }
}
