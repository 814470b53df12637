/*
 * Static wrapper around one shared IntentAdFetcher. onAppStart fetches once. scheduleRefresh
 * refetches and, when the lowest config flag bit is clear, runs RefreshTask after the future
 * returned by FutureUtils.timed completes.
 */
package com.heyzap.sdk.ads;

import com.heyzap.ads.IntentAdFetcher;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.FutureUtils;

import java.util.concurrent.TimeUnit;

public final class AdsRefresher {
    /**
     * Copied from AdsSdk when this class initialises.
     */
    private static AdsDelegate delegate = AdsSdk.delegate;
    static AdsListener listener = AdsSdk.listener;
    static IntentAdFetcher refresher = new IntentAdFetcher();

    static void onAppStart() {
        refresher.fetch();
    }

    static void scheduleRefresh() {
        refresher.refetch();
        if (!AdsSdk.isAdsEnabled()) {
            FutureUtils.timed(refresher.getFuture(), ExecutorPool.getInstance(), TimeUnit.SECONDS).addListener(new RefreshTask(), ExecutorPool.getInstance());
        }
    }

    public static AdsListener getListener() {
        return listener;
    }

    public static AdsDelegate getDelegate() {
        return delegate;
    }
}
