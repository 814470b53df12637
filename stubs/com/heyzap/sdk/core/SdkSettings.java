/*
 * Stand-in for the heyzap SDK's SdkSettings: what the SDK knows of the device and the app it runs
 * in, and the advertising id that StartupTask reads.
 */
package com.heyzap.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class SdkSettings {
    private static volatile String advertisingId;
    private static volatile Boolean limitAdTracking = false;

    /**
     * Amazon's devices take their apps from the Amazon Appstore.
     */
    public static boolean isAmazonAppStore() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The app's package name is what the credentials server knows the publisher by.
     */
    public static String getPublisherId(Context context) {
        return context.getPackageName();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An activity can start another while it is there and not finishing.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static int dpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPixels(context, dp);
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setLimitAdTracking(Boolean limit) {
        limitAdTracking = limit;
    }

    public static Boolean getLimitAdTracking() {
        return limitAdTracking;
    }
}
