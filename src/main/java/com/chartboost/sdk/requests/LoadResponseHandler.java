/*
 * Turns the JSON answer to a load request into an AdUnit and hands it, with its QueueItem, to
 * LoadManager.onLoadSuccess, or reports onLoadFailure instead. The two flags pick the AdUnit
 * constructor arguments: fromCache wins over refresh and gives (0, json, true), refresh alone
 * gives (1, json, false), and neither gives (0, json, false).
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.model.AdUnit;
import com.chartboost.sdk.model.RequestError;
import com.chartboost.sdk.model.RequestErrorType;
import com.chartboost.sdk.tracking.EventTracker;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadResponseHandler implements ResponseListener {

    final LoadManager manager;
    final boolean fromCache;
    final boolean refresh;
    final QueueItem item;

    LoadResponseHandler(LoadManager manager, boolean fromCache, boolean refresh, QueueItem item) {
        this.manager = manager;
        this.fromCache = fromCache;
        this.refresh = refresh;
        this.item = item;
    }

    @Override
    public final void onSuccess(HttpRequest httpRequest, JSONObject json) {
        try {
            AdUnit adUnit;
            if (fromCache) {
                adUnit = new AdUnit(0, json, true);
            } else if (refresh) {
                adUnit = new AdUnit(1, json, false);
            } else {
                adUnit = new AdUnit(0, json, false);
            }
            manager.onLoadSuccess(item, adUnit);
        } catch (JSONException e) {
            EventTracker.logException(LoadManager.class, "sendLoadRequest.onSuccess", e);
            manager.onLoadFailure(item, new RequestError(RequestErrorType.UNEXPECTED_RESPONSE, "Response conversion failure"));
        }

    }

    @Override
    public final void onFailure(HttpRequest httpRequest, RequestError error) {
        manager.onLoadFailure(item, error);
    }
}
