/*
 * Stand-in for the fyber SDK's reasons an interstitial closed.
 */
package com.fyber.ads.interstitials;

public enum CloseReason {
    ReasonUserClickedOnAd,
    ReasonUserClosedAd,
    ReasonUnknown
}
