/*
 * Stand-in for the fyber SDK's server request: the parameters of one call to the ad server, sent
 * over HTTP to the address that adserver.AdServer.route gives.
 */
package com.fyber.utils;

import android.content.Context;

import com.fyber.SdkManager;
import com.fyber.credentials.AppCredentials;
import com.fyber.request.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import adserver.AdServer;

public final class ServerRequest {
    public String placementId;
    public String identifier;
    public boolean post;
    public boolean signed;
    public boolean reportRequest;
    public boolean installRequest;

    private final String url;
    private final AppCredentials credentials;
    private final Map<String, String> params = new TreeMap<String, String>();

    private ServerRequest(String url, AppCredentials credentials) {
        this.url = url;
        this.credentials = credentials;
    }

    public static ServerRequest create(String url, AppCredentials credentials) {
        return new ServerRequest(url, credentials);
    }

    /**
     * A request with the credentials the SDK was started with, telling the server about the
     * device of the given context.
     */
    public static ServerRequest create(String url, Context context) {
        if (context != null) DeviceInfo.init(context);
        return new ServerRequest(url, SdkManager.getSdkHandler().credentials);
    }

    public ServerRequest put(String key, String value) {
        if (value != null) params.put(key, value);
        return this;
    }

    /**
     * A null map adds nothing.
     */
    public ServerRequest putAll(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public ServerRequest withParams(Map<String, String> map) {
        return putAll(map);
    }

    /**
     * The parameters sent: the credentials, the identifiers, device info for an install, and a
     * signature over them all when the request is signed and there is a security token.
     */
    Map<String, String> buildParams() {
        Map<String, String> all = new TreeMap<String, String>(params);
        if (credentials != null) {
            all.put("appid", credentials.appId);
            if (StringUtils.notNullNorEmpty(credentials.userId)) all.put("uid", credentials.userId);
        }
        if (identifier != null) all.put("request_id", identifier);
        if (placementId != null) all.put("placement_id", placementId);
        if (installRequest) all.putAll(DeviceInfo.getParams());
        if (signed && credentials != null && StringUtils.notNullNorEmpty(credentials.securityToken)) {
            all.put("signature", sign(encode(all) + "&" + credentials.securityToken));
        }
        return all;
    }

    private static String encode(Map<String, String> values) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the request, as a form POST or a GET with a query, and reads the answer.
     */
    public Response execute() throws IOException {
        String query = encode(buildParams());
        String target = AdServer.route(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(post || query.isEmpty() ? target : target + "?" + query).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int read; (read = stream.read(buffer)) != -1; ) body.write(buffer, 0, read);
                }
            }
            return new Response(status, body.toString(StandardCharsets.UTF_8.name()));
        } finally {
            connection.disconnect();
        }
    }
}
