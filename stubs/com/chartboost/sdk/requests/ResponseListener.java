/*
 * Stand-in for the chartboost SDK's response listener: hears how an HttpRequest ended.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.model.RequestError;
import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(HttpRequest httpRequest, JSONObject json);

    void onFailure(HttpRequest httpRequest, RequestError error);
}
