/*
 * Wraps an InterstitialCallback so that its ad-available and ad-error calls are rerun on a chosen
 * Android Handler. Each call is packed into a notifier task, and that task is posted through
 * HandlerDispatcher.postTask.
 */
package com.fyber.f.handler;

import android.os.Handler;

import com.fyber.ads.Ad;
import com.fyber.ads.AdError;
import com.fyber.requester.InterstitialCallback;

public final class HandlerAdListener extends HandlerDispatcher implements InterstitialCallback {
    public HandlerAdListener(InterstitialCallback callback, Handler handler) {
        super(callback, handler);
    }

    @Override
    public final void onAdAvailable(Ad ad) {
        this.postTask(new AdListenerNotifier(this, ad));
    }

    @Override
    public final void onAdError(AdError error) {
        this.postTask(new AdErrorNotifier(this, error));
    }
}
