/*
 * Receives rewarded-video fetch results. It writes every argument to logcat and the status alone
 * to the panel's log pane.
 */
package com.fyber.mediation.test;

import android.util.Log;

import com.fyber.ads.videos.mediation.VideoFetchListener;
import com.fyber.ads.videos.mediation.VideoFetchStatus;

import java.util.Map;

final class VideoFetchCallback implements VideoFetchListener {
    final TestPanel panel;

    VideoFetchCallback(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFetchResult(final String demandSource, final String impressionId, final VideoFetchStatus videoFetchAdapterStatus, Map<String, String> map) {
        Log.d("MediationTestActivity", "Got fetchcallback: " + demandSource + " - " + impressionId + ": " + videoFetchAdapterStatus + " - " + map);
        // logView is assigned at the end of buildLayout. A callback arriving before then goes only
        // to logcat.
        if (this.panel.logView != null) {
            this.panel.logView.appendLog("Incentivized fetch callback: " + videoFetchAdapterStatus);
        }
    }
}
