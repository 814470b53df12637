/*
 * Stand-in for the heyzap SDK's RequestParams: the query parameters a request sends, in the order
 * they were put.
 */
package com.heyzap.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * A null value is left out, so unknown settings are not sent.
     */
    public void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * The parameters as a URL query, for example "a=1&b=x%20y"; empty when there are none.
     */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return query.toString();
    }
}
