/*
 * Tears down whichever banner owns the panel's slot, or logs that there is none.
 */
package com.fyber.mediation.test;

final class DestroyBannerTask implements Runnable {
    final TestPanel panel;

    DestroyBannerTask(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        BannerHolder holder = panel.currentBanner.get();
        if (holder != null) {
            panel.logView.appendLog("Destroying Banner");
            // Flagging the holder before freeing the slot lets an in-flight BannerLoadTask see the
            // cancel and skip display.
            holder.destroyed = true;
            panel.bannerContainer.removeAllViews();
            panel.currentBanner.set(null);
            return;
        }
        panel.logView.appendLog("No banner to destroy");
    }
}
