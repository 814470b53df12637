/*
 * Checks the retry machinery: two BackoffPolicy types are stepped by hand to read their delays,
 * then a RetryScheduler drives a RetryTask on a real single-thread ScheduledExecutorService. A
 * policy's delay is read before recordAttempt is called, so the first delay read is the one for
 * attempt zero. The scheduler tests block on a latch or on executor termination rather than on
 * sleeps, so they end as soon as the work is done.
 */
package com.heyzap.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrySchedulerTest {

    @Test
    public void backoffDelaysGrowPerAttempt() {
        ArrayBackoffPolicy array = new ArrayBackoffPolicy(5, 30);
        ExponentialBackoffPolicy exponential = new ExponentialBackoffPolicy(TimeUnit.SECONDS);
        List<Long> arrayDelays = new ArrayList<>();
        List<Long> exponentialDelays = new ArrayList<>();
        // Reading the delay before recording the attempt gives the array policy built with 5 and
        // 30 the trace 0, then 5000, then 30000 ms. After three recordings it reports exhausted.
        // The one built with no arguments is exhausted from the start, and the exponential one
        // never runs out here.
        for (int attempt = 0; attempt < 3; attempt++) {
            arrayDelays.add(array.getDelayMillis());
            exponentialDelays.add(exponential.getDelayMillis());
            array.recordAttempt();
            exponential.recordAttempt();
        }
        assertEquals(List.of(0L, 5000L, 30000L), arrayDelays);
        assertEquals(List.of(0L, 4000L, 8000L), exponentialDelays);
        assertTrue(array.isExhausted());
        assertFalse(exponential.isExhausted());
        assertTrue(new ArrayBackoffPolicy().isExhausted());
    }

    @Test
    public void taskRetriesUntilThePolicyIsExhaustedThenCancels() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        CountDownLatch cancelled = new CountDownLatch(1);
        // A one-element array lets the anonymous task bump the count, since captured locals must
        // be effectively final.
        int[] runs = new int[1];
        RetryTask task = new RetryTask() {
            @Override
            public void run() {
                runs[0]++;
                tryReschedule();
            }

            @Override
            public void onCancelled() {
                cancelled.countDown();
            }
        };
        // With two zero delays the task runs once at schedule and once per delay, 3 runs in all.
        // The third tryReschedule finds the policy exhausted, which the test expects to end in
        // onCancelled.
        RetryScheduler scheduler = new RetryScheduler(task, new ArrayBackoffPolicy(0, 0), executor);
        scheduler.schedule();
        assertTrue(cancelled.await(5, TimeUnit.SECONDS));
        // Waiting for the executor to terminate before reading runs makes sure no run is still in
        // flight when the count is checked.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(3, runs[0]);
        assertFalse(task.tryReschedule());
    }

    @Test
    public void cancelBeforeTheFirstRunStopsIt() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        int[] runs = new int[1];
        RetryTask task = new RetryTask() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        BackoffPolicy inASecond = new BackoffPolicy() {
            @Override
            public void recordAttempt() {
            }

            @Override
            public long getDelayMillis() {
                return 1000;
            }

            @Override
            public boolean isExhausted() {
                return false;
            }
        };
        // This policy never runs out and always waits 1000 ms, so the only thing keeping the task
        // from running is the cancel made within that second.
        RetryScheduler scheduler = new RetryScheduler(task, inASecond, executor);
        scheduler.schedule();
        scheduler.cancel();
        // a shut down executor still runs the delayed tasks that were not cancelled
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Had cancel left the delayed run in place, awaitTermination would have waited out the
        // second and the count would be 1.
        assertEquals(0, runs[0]);
    }
}
