/*
 * Stand-in for the Facebook Audience Network SDK's interstitial (obfuscated name u). a() loads:
 * the answer comes on the main looper through the listener d, b() when filled (b set, a_3 the ad),
 * a() when not (com.facebook.ads.c.fills). a_3.c() puts up a full-screen placeholder whose closing
 * clears c and tells the listener c().
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adnetwork.Placeholder;

public class u {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** Whether an ad has loaded and not yet been shown. */
    public boolean b;
    /** Whether the ad is on screen. */
    public boolean c;
    public x d;
    /** The loaded ad. */
    public Ad a_3;

    private final Context context;
    private final String placementId;
    private Runnable pendingLoad;

    public u(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void a() {
        MAIN_HANDLER.removeCallbacks(pendingLoad);
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                pendingLoad = null;
                if (!com.facebook.ads.c.fills) {
                    d.a();
                    return;
                }
                a_3 = new Ad();
                b = true;
                d.b();
            }
        };
        MAIN_HANDLER.post(pendingLoad);
    }

    public final class Ad {
        public void c() {
            Placeholder.interstitial(context, placementId, 0xFF1565C0, new Runnable() {
                @Override
                public void run() {
                    u.this.c = false;
                    d.c();
                }
            });
        }
    }
}
