/*
 * Stand-in for the heyzap SDK's mediation test activity: the screen that lists the mediation
 * adapters the status scanner found and opens a test panel for one of them.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.fyber.mediation.status.MediationReport;
import com.fyber.mediation.status.MediationStatusScanner;
import com.fyber.mediation.test.TestContainer;
import com.fyber.mediation.test.TestPanel;
import com.heyzap.common.concurrent.SettableFuture;

import java.util.concurrent.Executor;

public final class MediationTestActivity extends Activity {
    public TestContainer testContainer;
    public TestPanel testPanel;
    /**
     * The scanner's report, kept for the panels the rows open.
     */
    public MediationReport mediationReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testContainer = new TestContainer(this);
        // The scan waits for the adapters to start, so a spinner shows until the report comes.
        setContentView(new ProgressBar(this));
        // The scanner's future is a SettableFuture; the rows are built on the main thread.
        ((SettableFuture<MediationReport>) MediationStatusScanner.getMediationStatusFuture()).addCallback(
                new MediationTestCallback(this), new Executor() {
                    @Override
                    public void execute(Runnable task) {
                        runOnUiThread(task);
                    }
                });
    }
}
