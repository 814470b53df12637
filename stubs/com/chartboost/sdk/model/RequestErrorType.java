/*
 * Stand-in for the chartboost SDK's request error kinds.
 */
package com.chartboost.sdk.model;

public enum RequestErrorType {
    // No answer, or an HTTP status that is not a success
    NETWORK_FAILURE,
    // An answer that could not be read
    UNEXPECTED_RESPONSE
}
