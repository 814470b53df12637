/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. A load answers on the main looper
 * (filled unless a test sets AdRequest.fills to false); show() puts up a full-screen placeholder
 * whose closing tells the listener onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adnetwork.Placeholder;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private Runnable pendingLoad;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which throws IllegalStateException when no ad unit id is set, this stub
     * checks nothing and posts a placeholder fill or no-fill.
     */
    public void loadAd(AdRequest request) {
        mainHandler.removeCallbacks(pendingLoad);
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                pendingLoad = null;
                if (!AdRequest.fills) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        };
        mainHandler.post(pendingLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // A loaded ad shows once.
        loaded = false;
        Placeholder.interstitial(context, adUnitId, 0xFF2E7D32, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
