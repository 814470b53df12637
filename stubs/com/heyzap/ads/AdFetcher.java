/*
 * Part of the stand-ins for the heyzap SDK's ad fetchers (InterstitialAdFetcher, IntentAdFetcher):
 * keeps one fetch's future, which completes with the fetched ad, or with null when none came.
 * A request waits for the SDK to have started (AdsSdk.initFuture) and runs one at a time.
 */
package com.heyzap.ads;

import android.content.Context;

import com.fyber.ads.AdError;
import com.fyber.ads.AdFormat;
import com.fyber.requester.Callback;
import com.fyber.requester.RequestError;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.ListenableFuture;
import com.heyzap.common.concurrent.SettableFuture;
import com.heyzap.sdk.ads.AdsSdk;
import com.heyzap.sdk.core.HeyzapLogger;

abstract class AdFetcher implements Callback {
    /**
     * Replaced when a new fetch starts after this one completed, or by whoever takes the result.
     */
    public volatile SettableFuture<AdResult> future = SettableFuture.create();
    private boolean fetching = false;

    abstract void request(Context context);

    /**
     * Fetches unless an ad is there already.
     */
    public final void fetch() {
        if (getResult() == null) {
            refetch();
        }
    }

    /**
     * Fetches anew unless a fetch is running; a completed result is dropped.
     */
    public final synchronized void refetch() {
        if (fetching) {
            return;
        }
        fetching = true;
        if (future.isDone()) {
            future = SettableFuture.create();
        }
        AdsSdk.initFuture.addListener(new Runnable() {
            @Override
            public void run() {
                request(AdsSdk.appContext);
            }
        }, ExecutorPool.getInstance());
    }

    public final ListenableFuture<AdResult> getFuture() {
        return future;
    }

    /**
     * The fetched ad, or null while fetching or when the fetch got none.
     */
    public final AdResult getResult() {
        SettableFuture<AdResult> current = future;
        if (!current.isDone()) {
            return null;
        }
        try {
            return current.get();
        } catch (Exception e) {
            return null;
        }
    }

    final synchronized void complete(Object ad) {
        fetching = false;
        future.set(ad == null ? null : new AdResult(ad));
    }

    private void fail(String reason) {
        HeyzapLogger.logDebug(getClass().getSimpleName() + " got no ad: " + reason);
        complete(null);
    }

    @Override
    public final void onError(RequestError error) {
        fail(String.valueOf(error));
    }

    @Override
    public final void onAdError(AdError error) {
        fail(String.valueOf(error));
    }

    public final void onAdAvailable(AdFormat format) {
        fail("no " + format + " offered");
    }
}
