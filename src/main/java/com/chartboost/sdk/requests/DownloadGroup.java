/*
 * Tracks one file download that belongs to a group whose members share a pendingCount and a
 * callback reference. The constructor adds one to the shared count and notifyDone takes one away.
 * Because the callback is removed with getAndSet(null), it runs at most once per shared reference,
 * even when several downloads finish or fail together.
 */
package com.chartboost.sdk.requests;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final class DownloadGroup implements Comparable {

    final int id;
    final String location;
    final String url;
    final String fileName;
    final AtomicInteger pendingCount;
    private final AtomicReference<ResultCallback> callbackRef;

    @Override
    public final int compareTo(Object o) {
        DownloadGroup other = (DownloadGroup) o;
        return id - other.id;
    }

    DownloadGroup(int id, String location, String url, String fileName, AtomicInteger pendingCount, AtomicReference<ResultCallback> callbackRef) {
        this.id = id;
        this.location = location;
        this.url = url;
        this.fileName = fileName;
        this.pendingCount = pendingCount;
        this.callbackRef = callbackRef;
        this.pendingCount.incrementAndGet();
    }

    // Fires the callback once, when the last download finishes or the first one fails
    final void notifyDone(Executor executor, boolean success) {
        // Example: with three members the count goes 3, 2, 1, 0 on successes and only the last one
        // fires, with true; a failure at any point fires false at once, and later completions find
        // the reference empty.
        if (this.pendingCount.decrementAndGet() == 0 || !success) {
            final ResultCallback callback = this.callbackRef.getAndSet(null);
            if (callback != null) {
                executor.execute(new CallbackRunnable(callback, success));
            }
        }
    }
}
