/*
 * Periodic task that checks whether the mediation manager's adapter map can be read yet. Once
 * scanAdapters returns non-null, the task completes the shared status future with a fresh report
 * and cancels its own schedule.
 */
package com.fyber.mediation.status;

import android.util.Log;

final class AdapterPoller implements Runnable {
    final AdapterPollScheduler scheduler;

    AdapterPoller(AdapterPollScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        Log.d("MediationStatusScanner", "Polling adapters");
        if (MediationStatusScanner.scanAdapters() != null) {
            Log.d("MediationStatusScanner", "Adapters found, setting");
            MediationStatusScanner.mediationStatusFuture.set(MediationStatusScanner.buildReport());
            if (MediationStatusScanner.pollFuture != null) {
                MediationStatusScanner.pollFuture.cancel(false);
            }
        }
    }
}
