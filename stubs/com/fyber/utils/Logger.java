/*
 * Stand-in for the fyber SDK's logger: writes to Android's log once its switch is turned on.
 */
package com.fyber.utils;

import android.util.Log;

public final class Logger {
    private static volatile boolean enabled = false;

    private Logger() {
    }

    /**
     * The SDK's debug-log switch.
     */
    public static void enableLogging() {
        enabled = true;
    }

    public static boolean isLoggingEnabled() {
        return enabled;
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d("[FYB] " + tag, message);
    }

    public static void info(String tag, String message) {
        if (enabled) Log.i("[FYB] " + tag, message);
    }

    public static void warn(String tag, String message) {
        if (enabled) Log.w("[FYB] " + tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled) Log.e("[FYB] " + tag, message);
    }
}
