/*
 * Runnable that starts polling: it schedules an AdapterPoller every 3 seconds with no initial
 * delay and stores the handle so the poller can cancel it.
 */
package com.fyber.mediation.status;

import com.heyzap.common.concurrent.ExecutorPool;

import java.util.concurrent.TimeUnit;

final class AdapterPollScheduler implements Runnable {
    AdapterPollScheduler() {
    }

    @Override
    public final void run() {
        MediationStatusScanner.pollFuture = ExecutorPool.getInstance().scheduleAtFixedRate(new AdapterPoller(this), 0, 3, TimeUnit.SECONDS);
    }
}
