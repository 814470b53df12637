/*
 * Empty default AdsDelegate; AdsSdk creates the one instance.
 */
package com.heyzap.sdk.ads;

final class DefaultAdsDelegate implements AdsDelegate {
}
