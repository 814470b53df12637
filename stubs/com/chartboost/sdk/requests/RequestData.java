/*
 * Stand-in for the chartboost SDK's request data: the headers, query parameters and body a request sends.
 */
package com.chartboost.sdk.requests;

import java.util.Map;

public final class RequestData {
    final Map<String, String> headers;
    final Map<String, String> params;
    final byte[] body;

    public RequestData(Map<String, String> headers, Map<String, String> params, byte[] body) {
        this.headers = headers;
        this.params = params;
        this.body = body;
    }
}
