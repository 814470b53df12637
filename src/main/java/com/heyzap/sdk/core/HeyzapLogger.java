/*
 * Static logging facade over android.util.Log under the tag HeyzapSDK. Every method writes only
 * while debugEnabled is true, and initAsync can set that flag from a background DebugInitializer
 * thread. Messages logged before then are dropped. logException renders the full stack trace into
 * a string and logs it at error level.
 */
package com.heyzap.sdk.core;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class HeyzapLogger {
    static boolean debugEnabled = false;
    static String logTag = "HeyzapSDK";
    static boolean initialized = false;

    public static void initAsync(Context context) {
        new Thread(new DebugInitializer(context)).start();
    }

    public static void logDebug(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.d(logTag, msg, throwable);
        }
    }

    @Deprecated
    public static void logDebugLegacy(String message) {
        logDebug(message);
    }

    public static void logDebug(String message) {
        // The loop replaces a null message with "NULL" and goes round once more to log it,
        // rechecking debugEnabled; a non-null message is logged and the method returns.
        while (debugEnabled) {
            if (message == null) {
                message = "NULL";
            } else {
                Log.d(logTag, message);
                return;
            }
        }
    }

    public static void logException(Throwable throwable) {
        if (debugEnabled && throwable != null) {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            logErrorMessage(stringWriter.toString());
        }
    }

    public static void logError(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.e(logTag, msg, throwable);
        }
    }

    public static void logErrorMessage(String msg) {
        if (debugEnabled) {
            Log.e(logTag, msg);
        }
    }
}
