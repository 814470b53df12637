/*
 * Stand-in for the fyber SDK's settings reader: the defaults a requester falls back to, read from
 * the settings the SDK was started with.
 */
package com.fyber;

public final class SettingsReader {
    private SettingsReader() {
    }

    public static Boolean shouldCloseOnRedirect(b_2 settings) {
        return settings.a;
    }

    public static Boolean shouldNotifyUserOnReward(b_2 settings) {
        return settings.b;
    }

    public static Boolean shouldNotifyOnUserEngaged(b_2 settings) {
        return settings.c;
    }
}
