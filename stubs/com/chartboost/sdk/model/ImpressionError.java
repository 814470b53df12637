/*
 * Stand-in for the chartboost SDK's impression errors: why showing a location failed.
 */
package com.chartboost.sdk.model;

public enum ImpressionError {
    FIRST_SESSION_INTERSTITIALS_DISABLED,
    IMPRESSION_ALREADY_VISIBLE,
    ERROR_LOADING_WEB_VIEW
}
