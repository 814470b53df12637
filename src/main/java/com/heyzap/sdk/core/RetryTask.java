package com.heyzap.sdk.core;

import java.util.concurrent.TimeUnit;

/**
 * Subclasses call tryReschedule from run to queue another attempt through the owning scheduler.
 */
public abstract class RetryTask implements Runnable {
    RetryScheduler manager;

    /**
     * Hook called by RetryScheduler.cancel; the default does nothing.
     */
    public void onCancelled() {
    }

    // Schedules the next attempt, or cancels once the backoff policy is exhausted.
    // Returns false only if the scheduler was already cancelled.
    public final boolean tryReschedule() {
        boolean wasExecuted;
        BackoffPolicy backoff = this.manager.backoff;
        if (this.manager.cancelled) {
            wasExecuted = false;
        } else {
            RetryScheduler scheduler = this.manager;
            if (scheduler.cancelled) {
                wasExecuted = true;
            } else {
                // The lock keeps the exhaustion check, the attempt count and the pendingTask
                // update together when several threads reschedule; a cancel that ran since the
                // checks above stops the reschedule.
                synchronized (scheduler.lock) {
                    if (backoff.isExhausted()) {
                        scheduler.cancel();
                    } else if (!scheduler.cancelled) {
                        // Recording first means the first reschedule already uses the attempt-1
                        // delay, not zero.
                        backoff.recordAttempt();
                        scheduler.pendingTask = scheduler.executor.schedule(scheduler.task, backoff.getDelayMillis(), TimeUnit.MILLISECONDS);
                    }
                }
                wasExecuted = true;
            }
        }
        return wasExecuted;
    }
}
