/*
 * Base for callback wrappers that move every callback onto a handler thread. Each callback becomes
 * a CallbackRunnable, which postTask sends to the Handler given at construction or, when that is
 * null, to SdkHandler. The wrapped target is kept in a field that the notifier tasks in this
 * package read when they run, not when they are posted.
 */
package com.fyber.f.handler;

import android.os.Handler;

import com.fyber.SdkHandler;
import com.fyber.ads.AdFormat;
import com.fyber.requester.InterstitialCallback;
import com.fyber.requester.RewardedCallback;
import com.fyber.requester.Callback;
import com.fyber.requester.RequestError;
import com.fyber.utils.CallbackRunnable;

public abstract class HandlerDispatcher implements Callback {
    protected final Handler handler;
    protected final Callback target;

    public HandlerDispatcher(Callback callback, Handler handler) {
        this.target = callback;
        this.handler = handler;
    }

    @Override
    public final void onError(RequestError error) {
        this.postTask(new ResponseNotifier(this, error));
    }

    /**
     * Tells the target that the request finished without an ad of this format.
     */
    public final void onAdAvailable(final AdFormat format) {
        this.postTask(new CallbackRunnable() {
            @Override
            public void execute() {
                // The runtime type of the target picks the overload, and any target that is not an
                // InterstitialCallback is treated as a RewardedCallback.
                if (target instanceof InterstitialCallback) ((InterstitialCallback) target).onAdAvailable(format);
                else ((RewardedCallback) target).onAdAvailable(format);
            }
        });
    }

    protected final void postTask(CallbackRunnable task) {
        if(this.handler != null) {
            this.handler.post(task);
        } else {
            // no handler given: hand the task to the SDK's own handler
            SdkHandler.post(task);
        }
    }
}
