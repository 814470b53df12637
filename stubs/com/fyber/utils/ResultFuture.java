/*
 * Stand-in for the fyber SDK's result future: a task that waits until a result or an error is
 * delivered, then gives the result or throws the error. Only the first delivery counts.
 */
package com.fyber.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ResultFuture<V, E extends Exception> implements Callable<V> {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private V result;
    private E error;

    public final synchronized void deliver(V result) {
        if (delivered.getCount() > 0) {
            this.result = result;
            delivered.countDown();
        }
    }

    public final synchronized void deliver(E error) {
        if (delivered.getCount() > 0) {
            this.error = error;
            delivered.countDown();
        }
    }

    @Override
    public final V call() throws E, InterruptedException {
        delivered.await();
        synchronized (this) {
            if (error != null) throw error;
            return result;
        }
    }
}
