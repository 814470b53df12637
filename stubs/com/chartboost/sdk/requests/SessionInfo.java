/*
 * Stand-in for the chartboost SDK's session info: the interstitial ad type (its name, its paths on
 * the ad server, auto-cache), the app's delegate, and how many sessions the app has started.
 */
package com.chartboost.sdk.requests;

import android.content.Context;
import android.content.SharedPreferences;
import com.chartboost.sdk.f;

public final class SessionInfo {
    // 0 is the interstitial, the one ad type here
    public final int type = 0;
    public final String endpoint = "/interstitial/show";
    final String loadEndpoint = "/interstitial/get";
    public boolean autoCache = true;
    public volatile f delegate;
    // 1 in the app's first session
    final int sessionCount;

    SessionInfo(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE);
        sessionCount = preferences.getInt("sessions", 0) + 1;
        preferences.edit().putInt("sessions", sessionCount).commit();
    }

    public String getName() {
        return "interstitial";
    }
}
