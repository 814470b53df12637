/*
 * Stand-in for the chartboost SDK's impression: one showing of a location's ad, with the callback
 * that hears what becomes of it and the view it shows in.
 */
package com.chartboost.sdk.b;

import android.view.View;
import com.chartboost.sdk.model.AdUnit;
import com.chartboost.sdk.requests.SessionInfo;

public final class h {
    public final SessionInfo a_3;
    public final String n;
    public final AdUnit r;
    // The folder the ad's assets were downloaded to, as the base URL of its HTML
    public final String baseUrl;
    // 1 once displayed
    public int m;
    // 1 when the impression is recorded elsewhere than at display
    public int o;
    // true once recorded
    public boolean u;
    public k k;
    public View view;

    public h(SessionInfo session, String location, AdUnit ad, String baseUrl) {
        this.a_3 = session;
        this.n = location;
        this.r = ad;
        this.baseUrl = baseUrl;
    }
}
