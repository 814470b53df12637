/*
 * Pair of an advertising ID and its limit-ad-tracking flag, both final and set once by the
 * constructor.
 */
package com.heyzap.sdk.core;

public final class AdInfo {
    final String advertisingId;
    final boolean limitAdTracking;

    AdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }
}
