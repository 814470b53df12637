/*
 * Deferred task posted by HandlerIntentListener.onAdError that, when the dispatch handler runs it,
 * passes the ad error to the owner's target as a RewardedCallback.
 */
package com.fyber.f.handler;

import com.fyber.ads.AdError;
import com.fyber.requester.RewardedCallback;
import com.fyber.utils.CallbackRunnable;

final class IntentErrorNotifier extends CallbackRunnable {
    final HandlerIntentListener owner;
    final AdError error;

    IntentErrorNotifier(HandlerIntentListener owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void execute() {
        ((RewardedCallback) this.owner.target).onAdError(this.error);
    }
}
