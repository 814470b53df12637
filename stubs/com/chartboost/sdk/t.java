/*
 * Stand-in for the chartboost SDK's impression view: the layout an ad shows in, told its size.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.widget.RelativeLayout;
import com.chartboost.sdk.d.aq;

public abstract class t extends RelativeLayout {
    protected t(aq protocol, Context context) {
        super(context);
    }

    /** The view's new width and height. */
    protected abstract void a(int w, int h);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a(w, h);
    }
}
