/*
 * Backoff policy that reads delays in seconds from a fixed list and is exhausted once recorded
 * attempts reach the list length.
 */
package com.heyzap.sdk.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class ArrayBackoffPolicy implements BackoffPolicy {
    private final int[] delaysSeconds;
    private AtomicInteger attemptCount;

    @Override
    public final void recordAttempt() {
        this.attemptCount.incrementAndGet();
    }

    public ArrayBackoffPolicy(int... delaysSeconds) {
        this.attemptCount = new AtomicInteger(0);
        this.delaysSeconds = delaysSeconds;
    }

    @Override
    public final long getDelayMillis() {
        // With {1, 5, 10} this gives 0 ms before any attempt, then 1000, 5000 and 10000 ms; min
        // clamps any higher count to the last entry.
        return this.attemptCount.get() == 0 ? 0 : this.delaysSeconds[Math.min(this.delaysSeconds.length, this.attemptCount.get()) - 1] * 1000;
    }

    @Override
    public final boolean isExhausted() {
        return this.attemptCount.get() >= this.delaysSeconds.length;
    }
}
