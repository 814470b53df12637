/*
 * Stand-in for the chartboost SDK's client info: how the SDK describes the device to the ad server.
 */
package com.chartboost.sdk.internal;

import android.os.Build;

public final class ClientInfo {
    private ClientInfo() {
    }

    public static String getClientHeader() {
        return "Android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }
}
