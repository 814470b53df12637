/*
 * Rewarded counterpart of HandlerAdListener: wraps a RewardedCallback so that intent-ready and
 * ad-error calls become IntentNotifier and IntentErrorNotifier tasks posted through
 * HandlerDispatcher.postTask.
 */
package com.fyber.f.handler;

import android.content.Intent;
import android.os.Handler;

import com.fyber.ads.AdError;
import com.fyber.requester.RewardedCallback;

public final class HandlerIntentListener extends HandlerDispatcher implements RewardedCallback {
    public HandlerIntentListener(RewardedCallback callback, Handler handler) {
        super(callback, handler);
    }

    @Override
    public final void onIntentReady(Intent intent) {
        this.postTask(new IntentNotifier(this, intent));
    }

    @Override
    public final void onAdError(AdError error) {
        this.postTask(new IntentErrorNotifier(this, error));
    }
}
