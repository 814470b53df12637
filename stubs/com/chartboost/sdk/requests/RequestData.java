/*
 * Stand-in for the chartboost SDK's request data: the headers and body a request sends.
 */
package com.chartboost.sdk.requests;

import java.util.Map;

public final class RequestData {
    final Map<String, String> headers;
    final byte[] body;
    final String contentType;

    public RequestData(Map<String, String> headers, byte[] body, String contentType) {
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }
}
