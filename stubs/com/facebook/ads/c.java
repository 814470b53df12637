/*
 * Stand-in for the Facebook Audience Network SDK's settings (obfuscated name c). No network is
 * called: the stand-in fills every banner and interstitial request unless a test sets fills to
 * false.
 */
package com.facebook.ads;

public final class c {
    /** Whether the stand-in network fills requests; only a test sets it. */
    public static boolean fills = true;

    private c() {
    }

    /**
     * Called before each banner is built; the stand-in has no settings to prepare.
     */
    public static void e() {
    }
}
