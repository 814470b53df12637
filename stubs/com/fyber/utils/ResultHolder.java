/*
 * Stand-in for the fyber SDK's result holder, the ResultFuture that mediated banners fill.
 */
package com.fyber.utils;

public final class ResultHolder<V, E extends Exception> extends ResultFuture<V, E> {
    public void setError(E error) {
        deliver(error);
    }
}
