/*
 * Stand-in for the chartboost SDK's settings: the app's credentials as c_2 was started with.
 */
package com.chartboost.sdk;

public final class SdkSettings {
    public static volatile String appId;
    public static volatile String appSignature;
    // A completed show re-caches its location even when auto-cache is off
    public static volatile boolean forceRecache;

    private SdkSettings() {
    }
}
