/*
 * Stand-in for the fyber SDK's base request: an event sent to the ad server's endpoint with the
 * credentials the SDK was started with; send() runs it in the background and logs the outcome.
 */
package com.fyber.request;

import com.fyber.SdkManager;
import com.fyber.utils.Logger;
import com.fyber.utils.ServerRequest;
import com.fyber.utils.UrlBuilder;

import java.io.IOException;

public abstract class BaseRequest<T extends Request, U> implements Request {
    protected final ServerRequest params;
    protected final StringBuilder description;

    protected BaseRequest(final String event) {
        params = ServerRequest.create(UrlBuilder.forPath(getEndpoint()), SdkManager.getSdkHandler().credentials);
        params.put("event", event);
        description = new StringBuilder("Event ").append(event);
    }

    public abstract String getEndpoint();

    protected abstract T self();

    @Override
    public final void send() {
        SdkManager.getSdkHandler().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug("BaseRequest", description + " answered " + params.execute().statusCode);
                } catch (IOException e) {
                    Logger.error("BaseRequest", description + " failed: " + e.getMessage());
                }
            }
        });
    }
}
