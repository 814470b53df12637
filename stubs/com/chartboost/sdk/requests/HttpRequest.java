/*
 * Stand-in for the chartboost SDK's API request: asks a path of the ad server with its parameters
 * in the query and hands the JSON answer to its listener.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.internal.ClientInfo;
import com.chartboost.sdk.model.RequestError;
import com.chartboost.sdk.model.RequestErrorType;
import com.chartboost.sdk.tracking.EventTracker;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequest extends BaseRequest {
    static final String HOST = "https://live.chartboost.com";

    private final DownloadDispatcher network;
    private final ResponseListener listener;
    private final Map<String, String> params = new LinkedHashMap<>();

    // API requests are not tracked themselves; their failures reach the listener
    public HttpRequest(String endpoint, DownloadDispatcher network, EventTracker tracker, int attempts, ResponseListener listener) {
        super("GET", HOST + endpoint, attempts, null);
        this.network = network;
        this.listener = listener;
    }

    // A null value leaves the parameter out
    public void putParam(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    public void submit() {
        network.submit(this);
    }

    @Override
    public RequestData buildHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-Chartboost-App", String.valueOf(SdkSettings.appId));
        headers.put("X-Chartboost-Signature", String.valueOf(SdkSettings.appSignature));
        headers.put("X-Chartboost-Client", ClientInfo.getClientHeader());
        return new RequestData(headers, params, null);
    }

    void onSuccess(byte[] body) {
        final JSONObject json;
        try {
            json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            listener.onFailure(this, new RequestError(RequestErrorType.UNEXPECTED_RESPONSE, "Answer is not JSON"));
            return;
        }
        listener.onSuccess(this, json);
    }

    @Override
    public void onFailure(RequestError error, ErrorReporter reporter) {
        reporter.report(this, error);
        listener.onFailure(this, error);
    }
}
