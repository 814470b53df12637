/*
 * Fluent builder base. Its constructor creates a signed POST ServerRequest whose URL comes from
 * the subclass's request type, using the SDK context. withCallback, withParams and withId then
 * fill in the builder, and each returns self() for chaining.
 */
package com.fyber.request;

import com.fyber.SdkManager;
import com.fyber.requester.Callback;
import com.fyber.utils.ServerRequest;
import com.fyber.utils.UrlBuilder;

import java.util.Map;

public abstract class RequestBuilder<T extends Response, U extends RequestBuilder> {
    protected final ServerRequest params;
    protected Callback callback;
    protected String id;

    public RequestBuilder() {
        // getRequestType is called here before subclass initializers run, so it must return a
        // value that does not rely on subclass fields.
        final ServerRequest request = ServerRequest.create(UrlBuilder.buildUrl(getRequestType()), SdkManager.getInstance().context);
        request.placementId = id;
        request.post = true;
        request.signed = true;
        params = request;
    }

    protected abstract String getRequestType();

    public final U withCallback(final Callback callback) {
        this.callback = callback;
        return self();
    }

    public final U withParams(final Map<String, String> map) {
        params.putAll(map);
        return self();
    }

    public final U withId(final String id) {
        this.id = id;
        // The id is kept on the builder and copied into the request's placementId.
        params.placementId = id;
        return self();
    }

    protected abstract U self();
}
