/*
 * Stand-in for the chartboost SDK's web-view protocol: one impression's web view as the ad's HTML
 * drives it. It builds the container (WebViewContainer), learns from the page when it has loaded
 * or asks to close, and tells the impression's callback (ImpressionCallback).
 */
package com.chartboost.sdk.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import com.chartboost.sdk.b.h;
import com.chartboost.sdk.model.ImpressionError;
import com.chartboost.sdk.requests.CallbackTask;
import com.chartboost.sdk.requests.LoadManager;
import com.chartboost.sdk.requests.QueueItem;
import com.chartboost.sdk.tracking.EventTracker;

public final class aq {
    // The page asks to close the ad by loading this URL
    static final String CLOSE_URL = "chartboost://close";

    public final Handler a_3;
    public final h g;
    public final EventTracker l;
    // JavaScript on
    public final boolean n = true;
    public final String p;
    // When the container was built, and the host's orientation then
    public long u;
    public int K;
    // true once the HTML has loaded
    public volatile boolean w;
    private WebViewContainer container;
    private Activity host;
    // Tells the page when the host comes to the front (ForegroundEventTask) or goes to the back
    // (BackgroundEventTask)
    private final Application.ActivityLifecycleCallbacks hostEvents = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == host) {
                a_3.post(new ForegroundEventTask(aq.this, container));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == host) {
                a_3.post(new BackgroundEventTask(aq.this, container));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public aq(LoadManager manager, QueueItem item, h event) {
        this.a_3 = manager.handler;
        this.g = event;
        this.l = manager.tracker;
        this.p = event.baseUrl;
        event.k = new ImpressionCallback(manager, item);
    }

    // Puts the container over the host, hidden until the HTML has loaded
    public void show(Activity host) {
        this.host = host;
        host.getApplication().registerActivityLifecycleCallbacks(hostEvents);
        container = new WebViewContainer(this, host, g.r.html);
        g.view = container;
        container.setVisibility(View.INVISIBLE);
        host.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    void loaded() {
        if (!w) {
            w = true;
            g.k.a(g);
        }
    }

    void close() {
        host.getApplication().unregisterActivityLifecycleCallbacks(hostEvents);
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        g.k.a();
        a_3.post(new CallbackTask(g.a_3, CallbackTask.CLOSED, g.n, null));
    }

    /** Ends the impression with error. */
    public void a(ImpressionError error) {
        if (host != null) {
            host.getApplication().unregisterActivityLifecycleCallbacks(hostEvents);
        }
        g.k.a(g, error);
    }
}
