/*
 * Stand-in for the chartboost SDK's event tracker: sends tracked events to the ad server's track
 * path and logs exceptions the SDK catches.
 */
package com.chartboost.sdk.tracking;

import android.util.Log;
import com.chartboost.sdk.model.RequestError;
import com.chartboost.sdk.requests.AppConfig;
import com.chartboost.sdk.requests.DownloadDispatcher;
import com.chartboost.sdk.requests.HttpRequest;
import com.chartboost.sdk.requests.ResponseListener;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

public final class EventTracker implements ResponseListener {
    // The ad server's config answer replaces the defaults
    public final AtomicReference<AppConfig> configRef;
    private final DownloadDispatcher network;

    public EventTracker(AppConfig config, DownloadDispatcher network) {
        this.configRef = new AtomicReference<>(config);
        this.network = network;
    }

    public void trackEvent(String event, String session, String location, String adId, String message, boolean error) {
        final HttpRequest request = new HttpRequest("/api/track", network, this, 1, this);
        request.putParam("event", event);
        request.putParam("session", session);
        request.putParam("location", location);
        request.putParam("ad_id", adId);
        request.putParam("message", message);
        request.putParam("error", String.valueOf(error));
        request.submit();
    }

    // Tracks an error of a shown ad
    public void a(String session, String location, String adId, String message) {
        trackEvent("show-error", session, location, adId, message, true);
    }

    public static void logException(Class<?> where, String method, Exception e) {
        Log.e("CBException", where.getSimpleName() + "." + method, e);
    }

    // A tracked event that is not delivered is dropped
    @Override
    public void onSuccess(HttpRequest httpRequest, JSONObject json) {
    }

    @Override
    public void onFailure(HttpRequest httpRequest, RequestError error) {
    }
}
