/*
 * Builds the mediation test screen from a MediationReport once the report is available. It stores
 * the report on the activity, clears the test container, then adds one tappable row for each
 * adapter that is enabled or has an instance, config or class found. Each row shows an on/off
 * status square and the network name, and a LaunchClickListener for that adapter handles clicks on
 * it. Finally the container becomes the activity's content view. Any Throwable raised while
 * building is printed and swallowed, and the callback still returns null.
 */
package com.heyzap.sdk.ads;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyber.mediation.status.AdapterStatus;
import com.fyber.mediation.status.MediationReport;
import com.fyber.mediation.test.LaunchClickListener;
import com.fyber.mediation.test.TestContainer;
import com.heyzap.common.concurrent.Function;
import com.heyzap.sdk.core.SdkSettings;

final class MediationTestCallback implements Function<MediationReport, Void> {
    final MediationTestActivity activity;

    MediationTestCallback(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(MediationReport mediationReport) {
        // Stored before the try, so the activity keeps the report even when building the views
        // fails.
        activity.mediationReport = mediationReport;
        try {
            Log.d("MediationTestActivity", "statusFuture2 - handler called");
            final MediationReport report = mediationReport;
            final MediationTestActivity mediationTestActivity = activity;

            TestContainer container = activity.testContainer;
            // Clears earlier rows, so a repeated report replaces the list instead of appending to
            // it.
            container.content.removeAllViews();
            container.adConfig = report;
            container.activity = mediationTestActivity;

            // Rows appear in the order of report.adapters.
            for (AdapterStatus adapterStatus : report.adapters) {
                // Adapters not enabled, with nothing found, get no row.
                if (!adapterStatus.enabled
                        && adapterStatus.adapterInstanceFound == 0
                        && adapterStatus.configFound == 0
                        && adapterStatus.adapterClassFound == 0) {
                    continue;
                }

                FrameLayout adapterLayout = new FrameLayout(container.getContext());
                // The grey frame with one pixel of bottom padding, together with the inner
                // layout's one pixel bottom margin, shows a thin grey line under each white row.
                adapterLayout.setBackgroundColor(0xFFAAAAAA);
                adapterLayout.setPadding(0, 0, 0, 1);

                LinearLayout innerLayout = new LinearLayout(container.getContext());
                FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                innerLayoutParams.setMargins(0, 0, 0, 1);
                innerLayout.setLayoutParams(innerLayoutParams);
                innerLayout.setBackgroundColor(Color.WHITE);

                // create the status label (colored square)
                TextView statusText = new TextView(container.getContext());
                // "on" needs the class and the config found, while the colour follows isReady(), so text
                // and colour can disagree.
                boolean isGloballyEnabled = adapterStatus.adapterClassFound == 1 && adapterStatus.configFound == 1;
                statusText.setText(isGloballyEnabled ? "on" : "off");

                // Green when isReady() is true and red otherwise; the alpha below is 130 of 255
                // for ready rows and 180 for the rest, so red squares are more opaque.
                statusText.setBackgroundColor(adapterStatus.isReady()
                        ? Color.GREEN : Color.RED);
                statusText.setTextColor(Color.BLACK);
                statusText.getBackground().setAlpha(adapterStatus.isReady() ? 130 : 180);
                statusText.setTextSize(12);
                statusText.setTypeface(null, Typeface.BOLD);
                statusText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                // The square is 30 dp wide, converted through SdkSettings.dpToPx, and fills the
                // row's height.
                LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(
                        SdkSettings.dpToPx(container.getContext(), 30),
                        LinearLayout.LayoutParams.MATCH_PARENT);

                innerLayout.addView(statusText, statusLayoutParams);

                // Create the adapter title label
                TextView title = new TextView(container.getContext());
                title.setText(adapterStatus.networkName);
                Log.v("MediationTestActivity", "adding network named: " + adapterStatus.networkName);
                title.setTextSize(16);
                title.setTextColor(Color.BLACK);
                // 14 dp converted to pixels with the display density; for example, density 2.0
                // gives 28 px, and the int cast truncates fractions.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        14, container.getContext().getResources().getDisplayMetrics());
                title.setPadding(padding, padding, padding, padding);
                innerLayout.addView(title);

                adapterLayout.addView(innerLayout);
                container.content.addView(adapterLayout);

                // Each row's listener receives the container, the activity and that row's adapter
                // status.
                adapterLayout.setOnClickListener(
                        new LaunchClickListener(container, mediationTestActivity, adapterStatus));
            }
            container.adConfig = report;

            // Reached only after every row has been built; an exception earlier skips this, and
            // the activity keeps its previous content view.
            activity.setContentView(activity.testContainer);

            Log.d("MediationTestActivity", "content view replaced");
        } catch (Throwable t) {
            // Catching Throwable rather than Exception means errors are also printed here and do
            // not propagate out of apply.
            t.printStackTrace();
        }
        return null;
    }
}
