/*
 * Stand-in for the fyber SDK's ad view: the container an ad's web view is shown in.
 */
package com.fyber.adview.view;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
