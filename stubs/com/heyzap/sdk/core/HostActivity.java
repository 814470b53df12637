/*
 * Stand-in for the heyzap SDK's HostActivity: the app context the SDK works in, and the cache of
 * the headers its server sent last, which the credentials responses hand over.
 */
package com.heyzap.sdk.core;

import android.content.Context;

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
