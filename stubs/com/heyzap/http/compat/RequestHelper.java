/*
 * Stand-in for the heyzap SDK's RequestHelper: sends the SDK's GET requests. get() runs a
 * RequestTask on the SDK's pool; the task builds the parameters, routes the URL to the stand-in
 * ad server (adserver.AdServer.route, the "adserver.url" setting) and has the client send it.
 * The client is Apache HttpClient, with this package's redirect and cookie rules registered on it.
 */
package com.heyzap.http.compat;

import android.content.Context;

import adserver.AdServer;

import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.http.RequestParams;
import com.heyzap.http.ResponseHandler;
import com.heyzap.sdk.core.HeyzapLogger;
import com.heyzap.sdk.core.SdkConfig;
import com.heyzap.sdk.core.SdkSettings;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public final class RequestHelper {
    static final RequestHelper client = new RequestHelper();

    private final DefaultHttpClient httpClient;

    private RequestHelper() {
        // A pooling manager, because the pool's threads send requests at the same time.
        httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
        // The SDK retries on its own schedule (RetryScheduler), so the client sends each request once.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        httpClient.setRedirectHandler(new NoRedirectHandler());
        httpClient.getCookieSpecs().register("accept_all", new AcceptAllCookieSpecFactory());
        httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, "accept_all")
                .setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, SdkConfig.defaultTimeoutMillis)
                .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, SdkConfig.defaultTimeoutMillis);
    }

    /**
     * Sends a GET to url on the SDK's pool; handler hears the outcome on that thread.
     */
    public static void get(Context context, String url, ResponseHandler handler) {
        ExecutorPool.getInstance().execute(new RequestTask(context, url, handler));
    }

    /**
     * The parameters every request carries: the app's package and, once StartupTask has read it,
     * the advertising id with its tracking flag.
     */
    static RequestParams buildParams(RequestParams params, Context context) {
        RequestParams built = params != null ? params : new RequestParams();
        built.put("app_bundle_id", context.getPackageName());
        built.put("advertising_id", SdkSettings.getAdvertisingId());
        if (SdkSettings.getAdvertisingId() != null) {
            built.put("limit_ad_tracking", String.valueOf(SdkSettings.getLimitAdTracking()));
        }
        return built;
    }

    static String buildUrl(String url) {
        return AdServer.route(url);
    }

    static void logRequest(String method, String url, String params) {
        HeyzapLogger.logDebug(method + " " + url + " " + params);
    }

    /**
     * Sends the GET on the calling thread and hands status, headers and body to handler.
     */
    void get(Context context, String url, RequestParams params, ResponseHandler handler) {
        String query = params.toString();
        HttpGet request = new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        HttpResponse response;
        byte[] body;
        try {
            response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            body = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
        } catch (IOException e) {
            handler.onError(e);
            return;
        }
        handler.onResponse(response.getStatusLine().getStatusCode(), response.getAllHeaders(), body);
    }
}
