/*
 * Empty default AdsListener, instantiated once as AdsSdk.listener.
 */
package com.heyzap.sdk.ads;

final class DefaultAdsListener implements AdsListener {
}
