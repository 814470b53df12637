/*
 * Runs on the panel's UI queue once a banner has loaded. It clears the container, then either logs
 * that the banner was cancelled or adds the banner's new view.
 */
package com.fyber.mediation.test;

final class BannerDisplayTask implements Runnable {
    final BannerLoadTask task;

    BannerDisplayTask(BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.panel.bannerContainer.removeAllViews();
        if (task.holder.destroyed) {
            task.panel.logView.appendLog("Banner loaded, but was cancelled. Aborting display.");
        } else {
            task.panel.bannerContainer.addView(task.holder.banner.createView());
        }
    }
}
