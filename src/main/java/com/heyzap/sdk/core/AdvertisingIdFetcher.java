package com.heyzap.sdk.core;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Stores the advertising id and tracking flag in SdkSettings; the result is always true, even
 * after a failure.
 */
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
            Boolean.valueOf(false);
            String str;
            Boolean bool;
            try {
                // Throws when the Play Services client class is absent, which sends control to the
                // catch branch.
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                AdInfo info = AdvertisingIdProvider.getAdInfo(context);
                HeyzapLogger.logDebugLegacy("Using Google Play Services...");
                str = info.advertisingId;
                bool = info.limitAdTracking;
            } catch (Exception e) {
                HeyzapLogger.logDebugLegacy("Using Heyzap Google Play Services Client as fallback...");
                AdInfo fallbackInfo = AdvertisingIdProvider.getAdInfo(context);
                str = fallbackInfo.advertisingId;
                bool = fallbackInfo.limitAdTracking;
            }
            SdkSettings.setAdvertisingId(str);
            SdkSettings.setLimitAdTracking(bool);
        } catch (Exception e2) {
            HeyzapLogger.logException(e2);
            SdkSettings.setAdvertisingId((String) null);
            SdkSettings.setLimitAdTracking(Boolean.valueOf(false));
        }
        Boolean bool3 = true;
        return bool3;
    }
}
