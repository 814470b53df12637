/*
 * Stand-in for the chartboost SDK's request error: a request that failed, and how.
 */
package com.chartboost.sdk.model;

public final class RequestError extends Exception {
    public final RequestErrorType type;

    public RequestError(RequestErrorType type, String message) {
        super(message);
        this.type = type;
    }
}
