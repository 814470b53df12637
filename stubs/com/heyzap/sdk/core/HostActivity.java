/*
 * Stand-in for the heyzap SDK's HostActivity: the app context the SDK works in, and the cache of
 * the headers its server sent last, which the credentials responses hand over; and the SDK's call
 * that opens the mediation test screen.
 */
package com.heyzap.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;

public final class HostActivity {
    final Context context;
    final Map<String, String> headers = new ConcurrentHashMap<String, String>();

    public HostActivity(Context context) {
        this.context = context;
    }

    /**
     * Opens the mediation test screen over the activity, from the main thread.
     */
    public static void startTestActivity(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new MediationTestLauncher(new HostActivity(activity)));
    }

    /**
     * Keeps the latest value of each header; null (no response) keeps what is there.
     */
    public void handleHeaders(Header[] headers) {
        if (headers == null) {
            return;
        }
        for (Header header : headers) {
            this.headers.put(header.getName(), header.getValue());
        }
    }
}
