/*
 * Stand-in for the Flurry Analytics SDK's start call (obfuscated name a). No analytics service is
 * reached: a(context, key) logs the session it starts.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(Context context, String apiKey) {
        Log.i("Flurry", "session started for " + apiKey);
    }
}
