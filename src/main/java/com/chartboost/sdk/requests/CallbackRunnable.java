/*
 * Holds a ResultCallback and a boolean so the callback can run later on an executor, as
 * DownloadGroup does.
 */
package com.chartboost.sdk.requests;

public final class CallbackRunnable implements Runnable {

    private final ResultCallback callback;
    public final boolean value;

    CallbackRunnable(ResultCallback callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        callback.onResult(value);
    }
}
