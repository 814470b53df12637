/*
 * Listens for the outcome of an HttpRequest and then asks LoadManager to cache one stored location
 * again, taking the manager's monitor just as ActionTask does.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.model.RequestError;
import org.json.JSONObject;

public final class CacheRemovalHandler implements ResponseListener {

    private final LoadManager manager;
    private final String location;

    public CacheRemovalHandler(LoadManager manager, String location) {
        this.manager = manager;
        this.location = location;
    }

    // Caches the location again once the show request has completed
    @Override
    public final void onSuccess(HttpRequest httpRequest, JSONObject json) {
        if (manager.sessionInfo.autoCache || SdkSettings.forceRecache) {
            synchronized (manager) {
                manager.cacheLocation(location);
            }
        }
    }

    @Override
    public final void onFailure(HttpRequest httpRequest, RequestError error) {
        // After a failure only autoCache counts; SdkSettings.forceRecache is checked on success
        // alone.
        if (manager.sessionInfo.autoCache) {
            synchronized (manager) {
                manager.cacheLocation(location);
            }
        }
    }
}
