/*
 * Runnable that sends one GET request. Because params is null, run builds the parameters from the
 * context alone and passes the URL through RequestHelper.buildUrl. It logs the method, URL and
 * parameters, then hands the request to the shared client together with callback.
 */
package com.heyzap.http.compat;

import android.content.Context;

import com.heyzap.http.RequestParams;
import com.heyzap.http.ResponseHandler;

final class RequestTask implements Runnable {
    final Context context;
    // Always null; the helper builds the request parameters from scratch.
    final RequestParams params;
    final String url;
    final ResponseHandler callback;

    RequestTask(Context context, String url, ResponseHandler callback) {
        this.context = context;
        this.params = null;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestParams requestParams = RequestHelper.buildParams(params, context);
        String url = RequestHelper.buildUrl(this.url);
        RequestHelper.logRequest("GET", url, requestParams.toString());
        RequestHelper.client.get(context, url, requestParams, callback);
    }
}
