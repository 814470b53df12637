/*
 * Stand-in for the fyber SDK's response: the status code and body the ad server answered with.
 */
package com.fyber.request;

public final class Response {
    public final int statusCode;
    public final String body;

    public Response(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
