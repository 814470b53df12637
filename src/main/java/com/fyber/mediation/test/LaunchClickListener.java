/*
 * Opens the test screen for one adapter. It builds a TestPanel from the activity's mediation
 * report and the given adapter status, then makes that panel the activity's content view.
 */
package com.fyber.mediation.test;

import android.view.View;

import com.fyber.mediation.status.AdapterStatus;
import com.heyzap.sdk.ads.MediationTestActivity;

public final class LaunchClickListener implements android.view.View.OnClickListener {
    final TestContainer container;
    final MediationTestActivity activity;
    final AdapterStatus adapterStatus;

    public LaunchClickListener(TestContainer testContainer, MediationTestActivity mediationTestActivity, AdapterStatus adapterStatus) {
        this.container = testContainer;
        this.activity = mediationTestActivity;
        this.adapterStatus = adapterStatus;
    }

    @Override
    public final void onClick(View view) {
        // A fresh panel is built on each click and stored on the activity, replacing whatever
        // panel that field held before.
        activity.testPanel = new TestPanel(activity, activity.mediationReport, adapterStatus);
        activity.setContentView(activity.testPanel);
    }
}
