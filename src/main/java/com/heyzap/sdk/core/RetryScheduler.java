package com.heyzap.sdk.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs task through executor with delays from backoff until it is cancelled or the policy is
 * exhausted.
 */
public final class RetryScheduler {
    BackoffPolicy backoff;
    volatile boolean cancelled = false;
    final ScheduledExecutorService executor;
    ScheduledFuture pendingTask;
    Object lock = new Object();
    final Runnable task;

    public RetryScheduler(Runnable task, BackoffPolicy backoff, ScheduledExecutorService executor) {
        ((RetryTask) task).manager = this;
        this.task = task;
        this.executor = executor;
        this.backoff = backoff;
    }

    public final void schedule() {
        // With no attempts recorded the delay is 0, so the first run starts at once.
        if (backoff.isExhausted()) {
            cancel();
            return;
        }
        // Stored under the lock, so a first run that reschedules at once stores its own future
        // after this one and cancel stops whichever is pending.
        synchronized (lock) {
            pendingTask = executor.schedule(task, backoff.getDelayMillis(), TimeUnit.MILLISECONDS);
        }
    }

    public final void cancel() {
        // Under the lock, so a reschedule in progress either sees cancelled or has stored the
        // future that is cancelled here.
        synchronized (lock) {
            cancelled = true;
            if (task instanceof RetryTask) {
                ((RetryTask) task).onCancelled();
            }
            if (pendingTask != null) {
                // Passing false lets a run already in progress finish; only a run not yet started
                // is dropped.
                pendingTask.cancel(false);
            }
        }
    }
}
