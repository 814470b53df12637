/*
 * Stand-in for the Facebook Audience Network SDK's ad error (obfuscated name a_2); e is the error
 * for an interstitial shown before it has loaded.
 */
package com.facebook.ads;

public final class a_2 {
    public static final a_2 e = new a_2();

    private a_2() {
    }
}
