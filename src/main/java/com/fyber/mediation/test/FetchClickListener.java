/*
 * Handles the Fetch button. It starts an interstitial load when interstitial mode is checked and
 * logs the request, leaving the wait for the result to a background FetchTask.
 */
package com.fyber.mediation.test;

import android.view.View;

import com.fyber.ads.videos.mediation.VideoFetchListener;
import com.fyber.ads.videos.mediation.VideoMediationBase;
import com.heyzap.common.concurrent.ExecutorPool;

import java.util.HashMap;
import java.util.concurrent.Future;

final class FetchClickListener implements android.view.View.OnClickListener {
    final TestPanel panel;

    FetchClickListener(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.interstitialButton.isChecked()) {
            // getInterstitialRequest is called without a null check. The interstitial radio is
            // enabled only when it returns non-null, so this branch needs that button to be
            // checked.
            Future future = panel.mediationAdapter.getInterstitialRequest().load(panel.getContext(), panel.interstitialAd);
            // future.get blocks, so the wait is moved onto the executor pool instead of the click
            // handler.
            ExecutorPool.getInstance().execute(new FetchTask(panel, future));
            LogView logView = panel.logView;
            StringBuilder stringBuilder = new StringBuilder("Fetching Interstitial, ad currently");
            // isDone is read right after the load starts. The message reports whether the future
            // had already completed at that moment, not whether the fetch will succeed.
            stringBuilder.append(future.isDone() ? "  available" : " not available");
            logView.appendLog(stringBuilder.toString());
        } else if (panel.rewardedButton.isChecked()) {
            // The rewarded option is never enabled, so this branch is not reached.
            panel.logView.appendLog("Fetching Rewarded Video");
            panel.getContext();
            VideoFetchListener videoFetchListener = panel.videoFetchListener;
            HashMap hashMap = new HashMap();
            VideoMediationBase videoMediationBase = null;
            videoMediationBase.status = videoFetchListener;
            videoMediationBase.params = hashMap;
            videoMediationBase.handler.sendEmptyMessageDelayed(1, 4500);
        }
    }
}
