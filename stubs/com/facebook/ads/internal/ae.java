/*
 * Stand-in for the Facebook Audience Network SDK's internal settings (obfuscated name ae): b()
 * tells whether ads carry a debug overlay. The stand-in draws none.
 */
package com.facebook.ads.internal;

import android.content.Context;

public final class ae {
    private ae() {
    }

    public static boolean b(Context context) {
        return false;
    }
}
