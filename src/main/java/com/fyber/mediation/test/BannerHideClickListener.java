/*
 * Handles the Hide button by posting a DestroyBannerTask to the panel, so teardown runs later from
 * the panel's message queue.
 */
package com.fyber.mediation.test;

import android.view.View;

final class BannerHideClickListener implements android.view.View.OnClickListener {
    final TestPanel panel;

    BannerHideClickListener(TestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        this.panel.post(new DestroyBannerTask(this.panel));
    }
}
