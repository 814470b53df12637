/*
 * Mediation adapter for the SDK's own network. It reports the name "Fyber" and the SdkManager
 * version, and it serves interstitials through a single WebViewInterstitialRequest built with this
 * adapter when the adapter is constructed.
 */
package com.fyber.mediation.adapters;

import com.fyber.SdkManager;
import com.fyber.ads.interstitials.request.InterstitialRequest;
import com.fyber.ads.interstitials.webview.WebViewInterstitialRequest;
import com.fyber.mediation.MediationAdapter;

public final class FyberMediationAdapter extends MediationAdapter {
    private WebViewInterstitialRequest interstitialRequest = new WebViewInterstitialRequest(this);

    @Override
    public final InterstitialRequest getInterstitialRequest() {
        return this.interstitialRequest;
    }

    @Override
    public final String getName() {
        return "Fyber";
    }

    @Override
    public final String getVersion() {
        return SdkManager.VERSION;
    }
}
