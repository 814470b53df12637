/*
 * Handles the banner Show button. It claims the panel's single banner slot, starts the mediation
 * request, and hands the resulting future to a BannerLoadTask on the executor pool.
 */
package com.fyber.mediation.test;

import android.view.View;

import com.heyzap.common.concurrent.ExecutorPool;

import java.util.concurrent.Future;

final class BannerShowClickListener implements android.view.View.OnClickListener {
    final TestPanel panel;

    BannerShowClickListener(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        BannerHolder holder = new BannerHolder();
        // compareAndSet lets only one Show own the slot until DestroyBannerTask sets it back to
        // null. A second tap in the meantime finds it non-null and falls through to the abort log.
        if (panel.currentBanner.compareAndSet(null, holder)) {
            panel.logView.appendLog("Fetching Banner");
            Future future = this.panel.bannerMediation.execute(this.panel.bannerRequest);
            ExecutorPool.getInstance().execute(new BannerLoadTask(this.panel, holder, future));
            return;
        }
        panel.logView.appendLog("Banner display in progress, aborting display attempt");
    }
}
