/*
 * Stand-in for the Facebook Audience Network SDK's banner size (obfuscated name e); c is the
 * 50 dp high banner.
 */
package com.facebook.ads;

public final class e {
    public static final e c = new e(50);

    final int heightDp;

    private e(int heightDp) {
        this.heightDp = heightDp;
    }
}
