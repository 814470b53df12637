/*
 * Holds a static copy of AdsSdk.listener taken when the class initialises.
 */
package com.heyzap.sdk.ads;

public final class ListenerHolder {
    static AdsListener listener = AdsSdk.listener;
}
