/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: the banner size, of which the stand-in's
 * placeholder takes the height.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** As wide as its parent, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * This is always 50 for SMART_BANNER in this stub, while the SDK's smart banner is 32, 50 or
     * 90 dp depending on screen height.
     */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
