/*
 * Stand-in for the chartboost SDK's web view: the platform WebView the ad's HTML runs in.
 */
package com.chartboost.sdk.d;

import android.content.Context;
import android.webkit.WebView;

public final class ap extends WebView {
    public ap(Context context) {
        super(context);
    }
}
