/*
 * Mutable global ad settings: a label, a store network name and bit flags.
 */
package com.heyzap.sdk.ads;

public final class AdsConfig {
    public String label;

    public String network = "google";

    public int flags;
}
