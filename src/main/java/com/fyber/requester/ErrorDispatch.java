/*
 * Delivers a request error to the requester's callback through onError when run, after
 * Requester.fail posts it to the handler or main thread.
 */
package com.fyber.requester;

import com.fyber.utils.SdkRunnable;

final class ErrorDispatch extends SdkRunnable
{
    final Requester requester;
    final RequestError error;

    ErrorDispatch(Requester requester, RequestError error)
    {
        this.requester = requester;
        this.error = error;
    }

    @Override
    public final void execute()
    {
        requester.callback.onError(error);
    }
}
