/*
 * Stand-in for the fyber SDK's platform version check.
 */
package com.fyber.utils;

import android.os.Build;

public final class Versions {
    private Versions() {
    }

    public static boolean isApiLevelBelow(int level) {
        return Build.VERSION.SDK_INT < level;
    }
}
