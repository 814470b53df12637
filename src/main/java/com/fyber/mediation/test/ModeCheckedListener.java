/*
 * Swaps the button row under the mode radio group. The Show/Hide banner row appears for banner
 * mode and the Fetch/Show row for any other mode.
 */
package com.fyber.mediation.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TestPanel panel;
    final LinearLayout interstitialLayout;
    final LinearLayout bannerLayout;

    ModeCheckedListener(TestPanel panel, LinearLayout interstitialLayout, LinearLayout bannerLayout) {
        this.panel = panel;
        this.interstitialLayout = interstitialLayout;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int selectedId) {
        // The banner row shows only for banner mode. Any other selection, including rewarded,
        // shows the fetch/show row.
        boolean bannerChecked = panel.bannerButton.isChecked();
        // The banner button's checked state is used instead of selectedId, so no button ids are
        // needed.
        interstitialLayout.setVisibility(bannerChecked ? View.GONE : View.VISIBLE);
        bannerLayout.setVisibility(bannerChecked ? View.VISIBLE : View.GONE);
    }
}
