/*
 * Stand-in for the fyber SDK's ad events, sent to the ad server as they happen to a shown ad.
 */
package com.fyber.ads.base;

public enum AdEvent {
    ShowImpression,
    ShowClick,
    ShowClose,
    ShowError
}
