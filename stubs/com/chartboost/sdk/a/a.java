/*
 * Stand-in for the chartboost SDK's log.
 */
package com.chartboost.sdk.a;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
