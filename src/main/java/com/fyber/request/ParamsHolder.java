/*
 * Pairs a server request's parameters with an identifier; both are fixed at construction for
 * subclasses to read.
 */
package com.fyber.request;

import com.fyber.utils.ServerRequest;

public abstract class ParamsHolder<T extends Result, U> {

    protected final ServerRequest params;
    protected final String identifier;

    public ParamsHolder(final ServerRequest params, final String identifier) {
        this.params = params;
        this.identifier = identifier;
    }
}
