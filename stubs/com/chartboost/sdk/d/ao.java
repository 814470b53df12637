/*
 * Stand-in for the chartboost SDK's web chrome client: shows a page's full-screen view (a video)
 * in the second layout in place of the web view's.
 */
package com.chartboost.sdk.d;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

final class ao extends WebChromeClient {
    private final RelativeLayout webLayout;
    private final RelativeLayout fullScreenLayout;

    // The web view, protocol and handler are the container's; full-screen views need only the layouts
    ao(RelativeLayout webLayout, RelativeLayout fullScreenLayout, ap webView, aq protocol, Handler handler) {
        this.webLayout = webLayout;
        this.fullScreenLayout = fullScreenLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        fullScreenLayout.addView(view);
        fullScreenLayout.setVisibility(View.VISIBLE);
        webLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        fullScreenLayout.removeAllViews();
        fullScreenLayout.setVisibility(View.GONE);
        webLayout.setVisibility(View.VISIBLE);
    }
}
