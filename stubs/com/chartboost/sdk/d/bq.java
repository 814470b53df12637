/*
 * Stand-in for the chartboost SDK's device info: the platform's API level.
 */
package com.chartboost.sdk.d;

import android.os.Build;

final class bq {
    private static bq instance;

    private bq() {
    }

    static synchronized bq a() {
        if (instance == null) {
            instance = new bq();
        }
        return instance;
    }

    /** Whether the platform's API level is at least level. */
    static boolean a(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
