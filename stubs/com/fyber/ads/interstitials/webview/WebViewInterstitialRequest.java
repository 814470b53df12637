/*
 * Stand-in for the fyber SDK's web-view interstitial request: loads the html the ad server
 * answered with into an ExchangeInterstitial and shows it.
 */
package com.fyber.ads.interstitials.webview;

import android.app.Activity;
import android.content.Context;

import com.fyber.ads.interstitials.request.InterstitialRequest;
import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.StringUtils;

public final class WebViewInterstitialRequest extends InterstitialRequest<MediationAdapter> {
    private ExchangeInterstitial interstitial;

    public WebViewInterstitialRequest(final MediationAdapter adapter) {
        super(adapter);
    }

    /**
     * The ad is ready once its html is in the web view; an ad without html fails.
     */
    @Override
    public void init(final Context context) {
        final String html = ad.getParam("html", String.class);
        if (StringUtils.isNullOrEmpty(html)) {
            fail("The ad has no html");
            return;
        }
        interstitial = new ExchangeInterstitial(this, html);
        interstitial.load(context);
    }

    void loaded() {
        notifyResult();
    }

    @Override
    public void show(final Activity activity) {
        interstitial.show(activity);
        reportImpression();
    }

    void closed() {
        closeWithReason(null, null);
    }
}
