/*
 * Stand-in for the chartboost SDK's app configuration: the settings the ad server's config answer
 * gives (each defaults to on when the answer lacks it), and the device's reachability.
 */
package com.chartboost.sdk.requests;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.json.JSONObject;

public final class AppConfig {
    public final boolean adShowTrackingEnabled;
    public final boolean firstSessionInterstitials;
    public final Reachability reachability;

    public AppConfig(Context context, JSONObject json) {
        this.adShowTrackingEnabled = json.optBoolean("ad_show_tracking", true);
        this.firstSessionInterstitials = json.optBoolean("first_session_interstitials", true);
        this.reachability = new Reachability(context);
    }

    public static final class Reachability {
        // 0 offline, 1 wifi, 2 another network
        public final int status;

        Reachability(Context context) {
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                status = 0;
            } else {
                status = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
            }
        }
    }
}
