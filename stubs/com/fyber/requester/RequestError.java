/*
 * Stand-in for the fyber SDK's request errors, given to a requester's callback.
 */
package com.fyber.requester;

public enum RequestError {
    NULL_CONTEXT_REFERENCE,
    DEVICE_NOT_SUPPORTED,
    SDK_NOT_STARTED,
    MISMATCH_CALLBACK_TYPE,
    UNABLE_TO_REQUEST_ADS,
    ERROR_REQUESTING_ADS,
    UNKNOWN_ERROR
}
