/*
 * Stand-in for the chartboost SDK's delegate callback: tells the session's delegate, on the
 * handler's thread, what happened to a location.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.f;
import com.chartboost.sdk.model.ImpressionError;

public final class CallbackTask implements Runnable {
    static final int CACHED = 3;
    static final int FAILED = 4;
    static final int DISPLAYED = 5;
    public static final int CLOSED = 7;

    private final SessionInfo session;
    private final int code;
    private final String location;
    private final ImpressionError error;

    public CallbackTask(SessionInfo session, int code, String location, ImpressionError error) {
        this.session = session;
        this.code = code;
        this.location = location;
        this.error = error;
    }

    @Override
    public void run() {
        final f delegate = session.delegate;
        if (delegate == null) {
            return;
        }
        switch (code) {
            case CACHED:
                delegate.b(location);
                break;
            case FAILED:
                com.chartboost.sdk.a.a.a("CBCallback", location + " failed: " + error);
                delegate.a(location);
                break;
            case DISPLAYED:
                delegate.c(location);
                break;
            case CLOSED:
                delegate.d(location);
                delegate.e(location);
                break;
            default:
                break;
        }
    }
}
