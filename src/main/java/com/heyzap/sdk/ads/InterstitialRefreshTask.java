/*
 * Runs when the interstitial fetch future ends; it tests whether a result is cached and, in either
 * branch, only reads the shared listener and default placement into locals.
 */
package com.heyzap.sdk.ads;

import com.heyzap.sdk.core.SdkConfig;

final class InterstitialRefreshTask implements Runnable {
    @Override
    public void run() {
        // no listener callback is made for either outcome
        if(InterstitialAds.interstitialCache.getResult() != null){
            AdsListener listener = InterstitialAds.listener;
            String adLabel = SdkConfig.defaultPlacement;
        } else{
            AdsListener listener = InterstitialAds.listener;
            String adLabel = SdkConfig.defaultPlacement;
        }

    }
}
