/*
 * Stand-in for the heyzap SDK's StartupTask: the work AdsSdk.start hands to the pool, which reads
 * the advertising id into SdkSettings for the requests to carry.
 */
package com.heyzap.startup;

import android.content.Context;

import com.heyzap.sdk.core.AdvertisingIdFetcher;

public final class StartupTask implements Runnable {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new AdvertisingIdFetcher(context).call();
    }
}
