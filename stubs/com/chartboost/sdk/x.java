/*
 * Stand-in for the chartboost SDK's display controller: shows an impression's web view over the
 * host activity, reveals it once its HTML has loaded, and takes it off the screen.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.chartboost.sdk.b.h;
import com.chartboost.sdk.d.aq;
import com.chartboost.sdk.model.ImpressionError;
import com.chartboost.sdk.requests.LoadManager;
import com.chartboost.sdk.requests.QueueItem;

public final class x {
    // The activity the ads show over (c_2.a(activity))
    volatile Activity host;
    // The impression shown last
    private h shown;

    // Runs on the main thread
    public void show(LoadManager manager, QueueItem item, h event) {
        final aq protocol = new aq(manager, item, event);
        if (host == null) {
            protocol.a(ImpressionError.ERROR_LOADING_WEB_VIEW);
        } else if (shown != null && shown.view != null && shown.view.getParent() != null) {
            // One impression at a time: another is still on the screen
            protocol.a(ImpressionError.IMPRESSION_ALREADY_VISIBLE);
        } else {
            shown = event;
            protocol.show(host);
        }
    }

    /** The impression's HTML has loaded: it becomes visible. */
    public void a(h event) {
        if (event.view != null) {
            event.view.setVisibility(View.VISIBLE);
        }
    }

    void dismiss(h event) {
        if (event != null && event.view != null && event.view.getParent() != null) {
            ((ViewGroup) event.view.getParent()).removeView(event.view);
        }
    }

    public static void a(Context context, WebView webView, boolean javaScript) {
        webView.getSettings().setJavaScriptEnabled(javaScript);
        // The ad's HTML reads its downloaded assets from the cache folder
        webView.getSettings().setAllowFileAccess(true);
    }

    public static void b(l notification) {
        new Handler(Looper.getMainLooper()).post(notification);
    }
}
