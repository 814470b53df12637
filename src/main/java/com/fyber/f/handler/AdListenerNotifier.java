/*
 * Deferred task created and posted by HandlerAdListener.onAdAvailable that, once the dispatch
 * handler runs it, delivers the available ad to the owner's target as an InterstitialCallback.
 */
package com.fyber.f.handler;

import com.fyber.ads.Ad;
import com.fyber.requester.InterstitialCallback;
import com.fyber.utils.CallbackRunnable;

final class AdListenerNotifier extends CallbackRunnable {
    final HandlerAdListener owner;
    final Ad ad;

    AdListenerNotifier(HandlerAdListener owner, Ad ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void execute() {
        ((InterstitialCallback) this.owner.target).onAdAvailable(this.ad);
    }
}
