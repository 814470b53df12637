/*
 * Static facade over one shared InterstitialAdFetcher. refreshInterstitials and resetInterstitials
 * fetch or refetch, and when the lowest config flag bit is clear they run InterstitialRefreshTask
 * once the timed fetch future ends. showInterstitial takes the cached result, installs a fresh
 * future on the fetcher, attaches an InterstitialListener and launches the interstitial activity.
 * That listener's close and error events call resetInterstitials to fetch the next ad.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.interstitials.InterstitialAd;
import com.heyzap.ads.AdResult;
import com.heyzap.ads.InterstitialAdFetcher;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.SettableFuture;
import com.heyzap.sdk.core.SdkSettings;

import java.util.concurrent.TimeUnit;

final public class InterstitialAds {
    static AdsListener listener;
    static InterstitialAdFetcher interstitialCache;


    static {
        listener = AdsSdk.listener;
        interstitialCache = new InterstitialAdFetcher();
    }

    static void refreshInterstitials() {
        interstitialCache.fetch();
        if (!AdsSdk.isAdsEnabled()) {
            scheduleInterstitialRefresh();
        }
    }

    public static void scheduleInterstitialRefresh() {
        FutureUtils.timed(interstitialCache.getFuture(), ExecutorPool.getInstance(), TimeUnit.SECONDS).addListener(new InterstitialRefreshTask(), ExecutorPool.getInstance());
    }

    public static Boolean isInterstitialAvailable(){
        // True whenever the fetcher holds a result, regardless of disabled tags, which
        // showInterstitial checks separately.
        return interstitialCache.getResult() != null;
    }

    public static void showInterstitial(Activity activity) {
        // Returns without any callback when the activity is invalid or the default placement is a
        // disabled tag.
        if (!SdkSettings.isActivityValid(activity) || AdsSdk.isCurrentTagDisabled()) return;
        AdResult result = interstitialCache.getResult();
        if (result != null) {
            interstitialCache.future = SettableFuture.create();
        } else {
            return;
        }
        // The result value must be an InterstitialAd; any other type throws ClassCastException.
        final InterstitialAd ad = (InterstitialAd) result.value;
        ad.withListener(new InterstitialListener());

        // the interstitial activity is only launched when the ad passes this check
        if(com.fyber.ads.interstitials.b.b.a(ad)){
            Intent intent = new Intent(activity, HeyzapInterstitialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

    }

    /**
     * @return the current listener
     */
    public static AdsListener getListener() {
        return listener;
    }

    /**
     * Refetches the interstitial.
     */
    public static void resetInterstitials() {
        interstitialCache.refetch();
        if (!AdsSdk.isAdsEnabled()) {
            scheduleInterstitialRefresh();
        }
    }

}
