/*
 * Scrollable log pane. Messages from any thread are queued onto the UI thread, collected in a
 * StringBuilder, and shown in one TextView.
 */
package com.fyber.mediation.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class LogView extends ScrollView {
    StringBuilder logBuilder = new StringBuilder();
    TextView logText = new TextView(getContext());

    public LogView(Context context) {
        super(context);
        logText.setTextColor(Color.BLACK);
        addView(logText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. logBuilder is touched
     * only inside the posted task, so all appends happen on the UI thread in posting order.
     */
    public final void appendLog(String message) {
        ((Activity) getContext()).runOnUiThread(new LogAppendTask(this, message));
    }
}
