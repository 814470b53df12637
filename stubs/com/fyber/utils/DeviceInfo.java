/*
 * Stand-in for the fyber SDK's device info: what a request tells the server about the device.
 */
package com.fyber.utils;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {
    private static final Map<String, String> params = new HashMap<String, String>();

    private DeviceInfo() {
    }

    public static synchronized void init(Context context) {
        params.put("app_bundle_name", context.getPackageName());
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("phone_model", Build.MODEL);
    }

    /**
     * The SDK runs from API level 10 on, as the reporters require.
     */
    public static boolean isDeviceSupported() {
        return !Versions.isApiLevelBelow(10);
    }

    static synchronized Map<String, String> getParams() {
        return new HashMap<String, String>(params);
    }
}
