/*
 * Stand-in for the heyzap SDK's TextResponseHandler: a ResponseHandler that reads the body as
 * UTF-8 text and tells a 2xx status apart from every other outcome.
 */
package com.heyzap.http;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public abstract class TextResponseHandler extends ResponseHandler {
    public abstract void onSuccess(int statusCode, Header[] headers, String body);

    /**
     * A status outside 2xx, with the body as the message; or no response at all, with status 0,
     * no headers and the error's message.
     */
    public abstract void onFailure(int statusCode, Header[] headers, String errorMessage);

    @Override
    public final void onResponse(int statusCode, Header[] headers, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (statusCode >= 200 && statusCode < 300) {
            onSuccess(statusCode, headers, text);
        } else {
            onFailure(statusCode, headers, text);
        }
    }

    @Override
    public final void onError(Throwable error) {
        onFailure(0, new Header[0], String.valueOf(error.getMessage()));
    }
}
