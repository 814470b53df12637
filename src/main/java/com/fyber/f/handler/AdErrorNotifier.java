/*
 * Deferred task that, when the posting handler runs it, forwards an ad error to the owning
 * HandlerAdListener's target as an InterstitialCallback; HandlerAdListener.onAdError creates and
 * posts it.
 */
package com.fyber.f.handler;

import com.fyber.ads.AdError;
import com.fyber.requester.InterstitialCallback;
import com.fyber.utils.CallbackRunnable;

final class AdErrorNotifier extends CallbackRunnable {
    final HandlerAdListener owner;
    final AdError error;

    AdErrorNotifier(HandlerAdListener owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void execute() {
        ((InterstitialCallback) this.owner.target).onAdError(this.error);
    }
}
