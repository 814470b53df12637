/*
 * Unbounded backoff policy: the delay starts from two units converted to milliseconds and doubles
 * with each recorded attempt, and isExhausted never reports true.
 */
package com.heyzap.sdk.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExponentialBackoffPolicy implements BackoffPolicy {
    private final long initialDelayMillis;
    private final double multiplier;
    private AtomicInteger attemptCount;

    public ExponentialBackoffPolicy(TimeUnit units) {
        this.attemptCount = new AtomicInteger(0);
        this.initialDelayMillis = units.toMillis(2);
        this.multiplier = 2.0;
    }

    @Override
    public final void recordAttempt() {
        this.attemptCount.incrementAndGet();
    }

    @Override
    public final long getDelayMillis() {
        // With SECONDS the base is 2000 ms, so attempt 1 gives 4000, attempt 2 gives 8000 and
        // attempt 3 gives 16000.
        return this.attemptCount.get() == 0 ? 0 : (long) (this.initialDelayMillis * Math.pow(this.multiplier, this.attemptCount.get()));
    }

    @Override
    public final boolean isExhausted() {
        return false;
    }
}
