package com.fyber.requester;

/**
 * Base interface for ad request callbacks. Sub-interfaces should be used
 * to get more info about specific events.
 */
public interface Callback
{
    /**
     * Callback for when an error was encountered.
     *
     * @param error the error code.
     */
    public void onError(RequestError error);
}
