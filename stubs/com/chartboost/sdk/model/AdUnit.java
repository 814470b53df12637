/*
 * Stand-in for the chartboost SDK's ad unit: the ad a load answer names, its HTML and the asset
 * URLs that must be downloaded before it counts as cached.
 */
package com.chartboost.sdk.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdUnit {
    // 1 for an answer to a refresh; ImpressionCallback records the impressions of the others
    public final int b;
    public final String adId;
    public final String html;
    public final List<String> assets = new ArrayList<>();

    // fromCache answers are read the same way as fresh ones
    public AdUnit(int b, JSONObject json, boolean fromCache) throws JSONException {
        this.b = b;
        this.adId = json.optString("ad_id");
        this.html = json.getString("html");
        final JSONArray urls = json.optJSONArray("assets");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            assets.add(urls.getString(i));
        }
    }
}
