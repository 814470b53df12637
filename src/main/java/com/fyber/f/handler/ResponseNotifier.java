/*
 * Deferred task posted by HandlerDispatcher.onError that calls onError on the owner's target; no
 * cast is needed because the target field is typed as Callback.
 */
package com.fyber.f.handler;

import com.fyber.requester.RequestError;
import com.fyber.utils.CallbackRunnable;

final class ResponseNotifier extends CallbackRunnable {
    final HandlerDispatcher owner;
    final RequestError error;

    ResponseNotifier(HandlerDispatcher owner, RequestError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void execute() {
        this.owner.target.onError(this.error);
    }
}
