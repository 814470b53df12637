/*
 * Marker interface with no methods; AdsSdk holds its one default instance.
 */
package com.heyzap.sdk.ads;

public interface AdsDelegate {
}
