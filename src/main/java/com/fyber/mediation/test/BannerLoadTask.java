package com.fyber.mediation.test;

import com.fyber.ads.banners.mediation.MediationBanner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for the banner on an executor thread, then hands display to the UI thread.
 */
final class BannerLoadTask implements Runnable {
    final TestPanel panel;
    final BannerHolder holder;
    final Future future;

    BannerLoadTask(TestPanel panel, BannerHolder holder, Future future) {
        this.panel = panel;
        this.holder = holder;
        this.future = future;
    }

    @Override
    public final void run() {
        // If Hide ran before this task started, the load is not awaited at all.
        if (!holder.destroyed) {
            MediationBanner mediationBanner = null;
            // An interrupt or a failure leaves the banner null, which counts as a failed fill.
            try {
                mediationBanner = (MediationBanner) future.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            holder.banner = mediationBanner;
            // Hands cleanup to DestroyBannerTask, so after a failed fill the slot is freed for
            // another Show. A holder that Hide cancelled has left the slot already, which may now
            // hold a newer Show's banner, so nothing is destroyed for it.
            if (mediationBanner == null || mediationBanner.createView() == null) {
                panel.logView.appendLog("Banner failed to fill");
                if (!holder.destroyed) {
                    panel.post(new DestroyBannerTask(panel));
                }
                return;
            } else if (holder.destroyed) {
                panel.logView.appendLog("Banner loaded, but was cancelled. Not displaying.");
                return;
            } else {
                holder.banner.bannerListener = new BannerListener(this);
                // Adding the view must happen on the UI thread.
                panel.post(new BannerDisplayTask(this));
                return;
            }
        }
    }
}
