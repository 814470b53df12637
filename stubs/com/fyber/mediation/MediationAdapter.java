/*
 * Stand-in for the fyber SDK's mediation adapter: one ad network, with the request that loads and
 * shows its interstitials.
 */
package com.fyber.mediation;

import com.fyber.ads.interstitials.request.InterstitialRequest;

public abstract class MediationAdapter {
    public abstract InterstitialRequest getInterstitialRequest();

    public abstract String getName();

    public abstract String getVersion();
}
