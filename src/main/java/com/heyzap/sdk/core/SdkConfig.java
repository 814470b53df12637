/*
 * Mutable static SDK defaults, among them the retry count, the permissions list and the timeout;
 * DebugInitializer turns on debug logging when sampleGamePackage is installed.
 */
package com.heyzap.sdk.core;

public final class SdkConfig {
    public static int retryCount = 9;
    public static String[] requiredPermissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
    public static String packageAddedReceiverClass = "com.heyzap.sdk.ads.PackageAddedReceiver";
    public static Integer defaultTimeoutMillis = 5000;
    public static String defaultPlacement = "default";
    public static String sampleGamePackage = "com.example.android.snake";
}
