/*
 * Stand-in for the heyzap SDK's ListenableFuture, which the bundled SDK files use but do not hold:
 * a Future that runs listeners on an executor once it completes.
 */
package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
