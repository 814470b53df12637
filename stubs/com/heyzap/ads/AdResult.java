/*
 * Stand-in for the heyzap SDK's AdResult: what a fetch got, the ad itself (a fyber interstitial, or
 * the intent that shows a rewarded video).
 */
package com.heyzap.ads;

public final class AdResult {
    public final Object value;

    AdResult(Object value) {
        this.value = value;
    }
}
