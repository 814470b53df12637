/*
 * Runs CredentialsFetcher under a RetryScheduler, with a backoff policy that allows two immediate
 * retries, against a local server that answers each case in turn. The policy counts attempts in
 * retries and opens the exhausted latch when it gives up. Each test waits on that latch, then
 * checks that the result future was never set.
 */
package com.heyzap.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;

import org.robolectric.RuntimeEnvironment;

import com.heyzap.common.concurrent.SettableFuture;
import com.heyzap.sdk.core.BackoffPolicy;
import com.heyzap.sdk.core.HostActivity;
import com.heyzap.sdk.core.RetryScheduler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answers the credentials request can get: a failure, or a body without the required fields,
 * sets nothing and is retried while the backoff allows.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialsFetcherTest {
    private static final String PATH = "/mediation/credentials/android/publisher";
    private AdServer server;
    /**
     * Only a fully valid answer would set this future; every test here expects it to stay unset.
     */
    private final SettableFuture<Credentials> result = SettableFuture.create();
    private final AtomicInteger retries = new AtomicInteger();
    private final CountDownLatch exhausted = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fetches with up to two immediate retries. */
    private void fetch() {
        // The fetcher's context is backed by a HostActivity over the Robolectric application.
        CredentialsContext context = new CredentialsContext(RuntimeEnvironment.getApplication());
        context.cache = new HostActivity(context.context);
        BackoffPolicy twoRetries = new BackoffPolicy() {
            @Override
            public void recordAttempt() {
                retries.incrementAndGet();
            }

            @Override
            public long getDelayMillis() {
                return 0;
            }

            @Override
            public boolean isExhausted() {
                // Once recordAttempt has counted two attempts the policy is exhausted. The tests
                // expect three requests in all: the first try and two retries.
                if (retries.get() < 2) {
                    return false;
                }
                // Counting down on a later call does nothing once the latch is at zero.
                exhausted.countDown();
                return true;
            }
        };
        // A scheduler of its own runs the retries on its own thread, so no looper pumping is
        // needed.
        new RetryScheduler(new CredentialsFetcher(context, "android", "publisher", result), twoRetries,
                Executors.newSingleThreadScheduledExecutor()).schedule();
    }

    /** The credential requests the server got; other SDK work may reach it too. */
    private long requests() {
        return server.requests().stream().filter(r -> r.startsWith(PATH)).count();
    }

    private void assertRetriedThenGivenUp() throws Exception {
        // The wait is bounded at 30 seconds, and the result must still be unset after the policy
        // gives up.
        assertTrue(exhausted.await(30, TimeUnit.SECONDS));
        assertFalse(result.isDone());
    }

    @Test
    public void anErrorStatusIsRetried() throws Exception {
        server.answer(PATH, 500, "{}");
        fetch();
        assertRetriedThenGivenUp();
        assertEquals(3, requests());
        // The request carries the app bundle id as a query parameter.
        assertTrue(server.requests().contains(PATH + "?app_bundle_id=com.keyboards.animekeyboard"));
    }

    @Test
    public void aSuccessOtherThan200IsRetried() throws Exception {
        // A 202, even with a valid body, is treated as a failure.
        server.answer(PATH, 202, "{\"app_id\":\"1\",\"security_token\":\"t\"}");
        fetch();
        assertRetriedThenGivenUp();
    }

    @Test
    public void noAnswerIsRetried() throws Exception {
        // With the server stopped, every connection fails.
        server.stop();
        fetch();
        assertRetriedThenGivenUp();
    }

    @Test
    public void aBodyWithoutAppIdSetsNothingAndIsRetried() throws Exception {
        server.answer(PATH, 200, "{\"security_token\":\"t\"}");
        fetch();
        assertRetriedThenGivenUp();
        assertEquals(3, requests());
    }
}
