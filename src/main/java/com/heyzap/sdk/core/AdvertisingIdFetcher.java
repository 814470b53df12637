/*
 * Callable that reads the advertising ID and limit-ad-tracking flag through AdvertisingIdProvider
 * and stores both in SdkSettings. The inner try first loads the Play Services advertising client
 * class by name. If that step or the provider throws, the fallback asks the same provider again
 * and differs only in its log line. call returns true on every path.
 */
package com.heyzap.sdk.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AdvertisingIdFetcher implements Callable {
    private Context context;

    @Override
    public final Object call() {
        return fetchAdInfo();
    }

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    private Boolean fetchAdInfo() {
        try {
            String advertisingId;
            Boolean limitAdTracking;
            try {
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                AdInfo info = AdvertisingIdProvider.getAdInfo(context);
                HeyzapLogger.logDebugLegacy("Using Google Play Services...");
                advertisingId = info.advertisingId;
                limitAdTracking = info.limitAdTracking;
            } catch (Exception e) {
                HeyzapLogger.logDebugLegacy("Using Heyzap Google Play Services Client as fallback...");
                AdInfo fallbackInfo = AdvertisingIdProvider.getAdInfo(context);
                advertisingId = fallbackInfo.advertisingId;
                limitAdTracking = fallbackInfo.limitAdTracking;
            }
            SdkSettings.setAdvertisingId(advertisingId);
            SdkSettings.setLimitAdTracking(limitAdTracking);
        } catch (Exception e) {
            HeyzapLogger.logException(e);
            SdkSettings.setAdvertisingId(null);
            SdkSettings.setLimitAdTracking(false);
        }
        return true;
    }
}
