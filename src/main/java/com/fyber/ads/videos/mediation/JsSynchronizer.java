package com.fyber.ads.videos.mediation;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

/**
 * The result arrives either from a script-evaluation callback or through the "SynchJS" bridge.
 */
public final class JsSynchronizer implements ValueCallback {

    private final String interfaceName = "SynchJS";
    public Handler timeoutHandler = new Handler(Looper.getMainLooper(), new TimeoutCallback(this));
    public ValueCallback<Boolean> resultCallback;

    @Override
    public final void onReceiveValue(final Object value) {
        deliverResult((String) value);
    }

    @JavascriptInterface
    public final void setValue(final String value) {
        deliverResult(value);
    }

    /**
     * Only the first result counts, whether it comes from script or from the timeout. Anything
     * other than "true" (any case), including null, yields false. 5689 must match TimeoutCallback.
     * Synchronized, since the bridge delivers on its own thread and the timeout on the main one.
     */
    public final synchronized void deliverResult(final String result) {
        // Cancel the pending timeout message
        timeoutHandler.removeMessages(5689);
        if (resultCallback != null) {
            resultCallback.onReceiveValue(Boolean.parseBoolean(result));
        }
        resultCallback = null;
    }
}
