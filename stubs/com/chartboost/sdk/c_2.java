/*
 * Stand-in for the chartboost SDK's facade, with the calls the app makes: start with the app's
 * credentials, set the delegate, attach the host activity, cache, check and show a location.
 * Each call runs through the SDK's LoadManager and its ActionTasks.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import com.chartboost.sdk.requests.ActionTask;
import com.chartboost.sdk.requests.LoadManager;

public final class c_2 {
    private static LoadManager manager;
    private static Context context;

    private c_2() {
    }

    /** Starts the SDK with the app's id and signature. */
    public static synchronized void a(Activity activity, String appId, String appSignature) {
        SdkSettings.appId = appId;
        SdkSettings.appSignature = appSignature;
        // Started once per application
        if (manager == null || context != activity.getApplicationContext()) {
            context = activity.getApplicationContext();
            manager = new LoadManager(context);
        }
    }

    public static void a(f delegate) {
        manager.sessionInfo.delegate = delegate;
    }

    /** The activity is created: ads show over it. */
    public static void a(Activity activity) {
        manager.f.host = activity;
    }

    /** The activity is started: the SDK reads the app's config, then starts its queues. */
    public static void b(Activity activity) {
        manager.f.host = activity;
        manager.start(activity.getApplicationContext());
    }

    /** Caches the location's ad. */
    public static void b(String location) {
        manager.a_3.execute(new ActionTask(manager, 3, location, null, null));
    }

    /** Whether the location's ad is cached. */
    public static boolean a(String location) {
        return manager != null && manager.isCached(location);
    }

    /** Shows the location's ad, loading it first when it is not cached. */
    public static void c(String location) {
        manager.a_3.execute(new ActionTask(manager, 4, location, null, null));
    }
}
