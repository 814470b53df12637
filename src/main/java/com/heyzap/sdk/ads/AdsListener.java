/*
 * Empty listener type; AdsSdk holds the single default instance others read.
 */
package com.heyzap.sdk.ads;

public interface AdsListener {
}
