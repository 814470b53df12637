/*
 * Stand-in for the heyzap SDK's ResponseHandler: what a request hands its outcome to, on the
 * thread that ran it.
 */
package com.heyzap.http;

import org.apache.http.Header;

public abstract class ResponseHandler {
    /**
     * A response arrived, whatever its status.
     */
    public abstract void onResponse(int statusCode, Header[] headers, byte[] body);

    /**
     * No response arrived: the connection or the read failed.
     */
    public abstract void onError(Throwable error);
}
