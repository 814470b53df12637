/*
 * Runs after the shared refresher's timed fetch future ends; whether or not a result exists, it
 * only reads the listener and default placement into locals.
 */
package com.heyzap.sdk.ads;

import com.heyzap.sdk.core.SdkConfig;

final class RefreshTask implements Runnable {
    @Override
    public void run() {
        // no listener callback is made for either outcome
        if(AdsRefresher.refresher.getResult() != null) {
            AdsListener listener = AdsRefresher.listener;
            String adLabel = SdkConfig.defaultPlacement;
        }
        else{
            AdsListener listener = AdsRefresher.listener;
            String adLabel = SdkConfig.defaultPlacement;
        }
    }
}
