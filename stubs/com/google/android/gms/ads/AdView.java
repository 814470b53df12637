/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView. A load answers on the main looper: a
 * filled banner shows one solid placeholder view, an unfilled one tells the listener "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adnetwork.Placeholder;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private Runnable pendingLoad;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which throws IllegalStateException when the ad size or ad unit id is unset,
     * this stub checks neither and fakes the load.
     */
    public void loadAd(AdRequest request) {
        // A new request replaces one still in flight.
        mainHandler.removeCallbacks(pendingLoad);
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                pendingLoad = null;
                if (!AdRequest.fills) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    return;
                }
                removeAllViews();
                addView(Placeholder.banner(getContext(), adUnitId, 0xFF2E7D32, adSize.heightDp));
                listener.onAdLoaded();
            }
        };
        mainHandler.post(pendingLoad);
    }

    public void destroy() {
        mainHandler.removeCallbacks(pendingLoad);
        pendingLoad = null;
        removeAllViews();
    }
}
