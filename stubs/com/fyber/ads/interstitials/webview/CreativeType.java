/*
 * Stand-in for the fyber SDK's interstitial creative types.
 */
package com.fyber.ads.interstitials.webview;

public enum CreativeType {
    VIDEO,
    STATIC,
    UNDEFINED
}
