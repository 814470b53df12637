/*
 * Receives a single boolean outcome, such as a download group's success or failure.
 */
package com.chartboost.sdk.requests;

public interface ResultCallback {
    void onResult(boolean result);
}
