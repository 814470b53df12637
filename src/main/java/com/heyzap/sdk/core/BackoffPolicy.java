/*
 * Retry delay contract: record attempts, ask for the next delay, check for exhaustion.
 */
package com.heyzap.sdk.core;

public interface BackoffPolicy {
    void recordAttempt();

    long getDelayMillis();

    boolean isExhausted();
}
