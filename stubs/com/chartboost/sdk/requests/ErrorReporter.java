/*
 * Stand-in for the chartboost SDK's network error reporter: logs the requests that failed.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.model.RequestError;

public final class ErrorReporter {
    void report(BaseRequest request, RequestError error) {
        com.chartboost.sdk.a.a.a("CBNetwork", request.method + " " + request.url + " failed: " + error.getMessage());
    }
}
