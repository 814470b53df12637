/*
 * Receives rewarded-video show results. It writes every argument to logcat and the status alone to
 * the panel's log pane.
 */
package com.fyber.mediation.test;

import android.util.Log;

import com.fyber.ads.videos.mediation.VideoShowListener;
import com.fyber.ads.videos.mediation.VideoShowStatus;

import java.util.Map;

final class VideoShowCallback implements VideoShowListener {
    final TestPanel panel;

    VideoShowCallback(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onShowResult(final String demandSource, final String impressionId, final VideoShowStatus videoShowAdStatus, Map<String, String> map) {
        Log.d("MediationTestActivity", "Got show callback: " + demandSource + " - " + impressionId + ": " + videoShowAdStatus + " - " + map);
        // logView is set only at the end of panel construction. Until then, results reach logcat
        // alone.
        if (this.panel.logView != null) {
            this.panel.logView.appendLog("Incentivized show callback: " + videoShowAdStatus);
        }
    }
}
