/*
 * Stand-in for the heyzap SDK's FutureUtils: joins futures to one another.
 */
package com.heyzap.common.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * Completes to as from completes: with its value, or with its failure.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void forward(final ListenableFuture from, final SettableFuture to, Executor executor) {
        from.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    to.set(from.get());
                } catch (ExecutionException e) {
                    to.setException(e.getCause());
                } catch (Exception e) {
                    to.setException(e);
                }
            }
        }, executor);
    }

    /**
     * A future of how long future took to complete, counted in unit from this call.
     */
    public static ListenableFuture<Long> timed(ListenableFuture<?> future, Executor executor, final TimeUnit unit) {
        final long start = System.nanoTime();
        final SettableFuture<Long> elapsed = SettableFuture.create();
        future.addListener(new Runnable() {
            @Override
            public void run() {
                elapsed.set(unit.convert(System.nanoTime() - start, TimeUnit.NANOSECONDS));
            }
        }, executor);
        return elapsed;
    }
}
