/*
 * Stand-in for the fyber SDK's interstitial listener: hears what happens to a shown interstitial.
 */
package com.fyber.ads.interstitials;

public interface InterstitialListener {
    void onImpression();

    void onClick();

    void onClose(CloseReason reason);

    void onError(String error);
}
