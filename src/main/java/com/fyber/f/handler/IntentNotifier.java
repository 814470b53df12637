/*
 * Deferred task posted by HandlerIntentListener.onIntentReady that hands the ready Intent to the
 * owner's target, as a RewardedCallback, once the dispatch handler runs it.
 */
package com.fyber.f.handler;

import android.content.Intent;

import com.fyber.requester.RewardedCallback;
import com.fyber.utils.CallbackRunnable;

final class IntentNotifier extends CallbackRunnable {
    final HandlerIntentListener owner;
    final Intent intent;

    IntentNotifier(HandlerIntentListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        ((RewardedCallback) this.owner.target).onIntentReady(this.intent);
    }
}
