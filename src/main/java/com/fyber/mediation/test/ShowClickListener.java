/*
 * Handles the Show button of the fetch/show row. In interstitial mode it asks the adapter's
 * interstitial request to show, passing the panel's context as the Activity.
 */
package com.fyber.mediation.test;

import android.app.Activity;
import android.view.View;

import com.fyber.ads.videos.mediation.VideoMediationBase;
import com.fyber.ads.videos.mediation.VideoShowListener;

import java.util.HashMap;

final class ShowClickListener implements android.view.View.OnClickListener {
    final TestPanel panel;

    ShowClickListener(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.interstitialButton.isChecked()) {
            // The panel's context must be an Activity or the cast throws. No fetch state is
            // checked here, so whether anything appears is left entirely to the show call.
            panel.mediationAdapter.getInterstitialRequest().show((Activity) panel.getContext());
        } else if (panel.rewardedButton.isChecked()) {
            // The rewarded option is never enabled, so this branch is not reached.
            panel.logView.appendLog("Showing Rewarded Video");
            panel.getContext();
            VideoShowListener videoShowListener = panel.videoShowListener;
            HashMap hashMap = new HashMap();
            VideoMediationBase videoMediationBase = null;
            videoMediationBase.ready = false;
            videoMediationBase.listener = videoShowListener;
            videoMediationBase.extras = hashMap;
            videoMediationBase.handler.sendEmptyMessageDelayed(2, 4500);
        }
    }
}
