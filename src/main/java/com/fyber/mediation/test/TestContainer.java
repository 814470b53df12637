/*
 * Full-size scrolling wrapper whose single vertical LinearLayout, content, takes the rows added to
 * it. adConfig and activity start null and are left for callers to set.
 */
package com.fyber.mediation.test;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fyber.mediation.status.MediationReport;
import com.heyzap.sdk.ads.MediationTestActivity;

public final class TestContainer extends ScrollView {
    public LinearLayout content;
    public MediationReport adConfig = null;
    public MediationTestActivity activity = null;

    public TestContainer(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A ScrollView takes one direct child, so rows go into content. Its height wraps those
        // rows, which lets it grow past the screen and scroll.
        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
