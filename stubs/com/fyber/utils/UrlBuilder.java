/*
 * Stand-in for the fyber SDK's URL builder: the ad server's address of each endpoint. Requests go
 * through adserver.AdServer.route when they are sent.
 */
package com.fyber.utils;

public final class UrlBuilder {
    static final String BASE_URL = "https://api.fyber.com/";

    private UrlBuilder() {
    }

    public static String forPath(String path) {
        return BASE_URL + path;
    }

    /**
     * The endpoint of a request type, such as "interstitial".
     */
    public static String buildUrl(String requestType) {
        return forPath(requestType);
    }
}
