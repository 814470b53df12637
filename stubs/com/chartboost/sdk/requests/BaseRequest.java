/*
 * Stand-in for the chartboost SDK's base request: one HTTP request, sent through the stand-in ad
 * server's setting (adserver.AdServer.route), whose answer is kept in memory or written to a file.
 */
package com.chartboost.sdk.requests;

import adserver.AdServer;
import android.net.Uri;
import com.chartboost.sdk.model.RequestError;
import com.chartboost.sdk.model.RequestErrorType;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class BaseRequest {
    final String method;
    final String url;
    // How many times a request that gets no answer is tried
    final int attempts;
    final File file;
    public int priority;

    BaseRequest(String method, String url, int attempts, File file) {
        this.method = method;
        this.url = url;
        this.attempts = attempts;
        this.file = file;
    }

    public abstract RequestData buildHeaders();

    public abstract void onFailure(RequestError error, ErrorReporter reporter);

    // A request dropped before its answer came; nothing is dropped here, so nothing calls it yet
    public void onCancelled(Object extras, ErrorReporter reporter) {
    }

    // The answer's body, or null when it went to the file
    final byte[] send() throws RequestError {
        IOException failure = null;
        for (int attempt = 0; attempt < attempts; attempt++) {
            try {
                return sendOnce();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw new RequestError(RequestErrorType.NETWORK_FAILURE, String.valueOf(failure));
    }

    private byte[] sendOnce() throws IOException, RequestError {
        final RequestData data = buildHeaders();
        final Uri.Builder target = Uri.parse(AdServer.route(url)).buildUpon();
        if (data.params != null) {
            for (Map.Entry<String, String> param : data.params.entrySet()) {
                target.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        final HttpURLConnection connection = (HttpURLConnection) new URL(target.build().toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : data.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (data.body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.body);
            }
        }
        final int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            connection.disconnect();
            throw new RequestError(RequestErrorType.NETWORK_FAILURE, "HTTP " + status + " from " + url);
        }
        try (InputStream in = connection.getInputStream();
             OutputStream out = file != null ? new FileOutputStream(file) : new ByteArrayOutputStream()) {
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file != null ? null : ((ByteArrayOutputStream) out).toByteArray();
        }
    }
}
