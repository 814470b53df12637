/*
 * Stand-in for the Facebook Audience Network SDK's banner view (obfuscated name f). a() loads:
 * the answer comes on the main looper, a solid placeholder view and b() to the listener when
 * filled, a() to the listener when not (com.facebook.ads.c.fills).
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import adnetwork.Placeholder;

public class f extends FrameLayout {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** The load in flight, released by the app before it drops the banner. */
    public Request a_3;
    /** The ad's view: the placeholder once filled. */
    public View b;
    /** A debug overlay drawn over b when ae.b() says so; the stand-in draws none. */
    public Overlay c;

    private final String placementId;
    private final e size;
    private b listener;

    public f(Context context, String placementId, e size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(b listener) {
        this.listener = listener;
    }

    public void a() {
        // A new load replaces one still in flight.
        if (a_3 != null) {
            a_3.a(true);
        }
        a_3 = new Request();
        MAIN_HANDLER.post(a_3);
    }

    public final class Request implements Runnable {
        /** Cancels the load; the stand-in holds nothing else to release. */
        public void a(boolean destroy) {
            MAIN_HANDLER.removeCallbacks(this);
        }

        @Override
        public void run() {
            a_3 = null;
            if (!com.facebook.ads.c.fills) {
                listener.a();
                return;
            }
            removeAllViews();
            b = Placeholder.banner(getContext(), placementId, 0xFF1565C0, size.heightDp);
            addView(b);
            listener.b();
        }
    }

    public static final class Overlay extends ColorDrawable {
        public void a() {
            setVisible(false, false);
        }
    }
}
