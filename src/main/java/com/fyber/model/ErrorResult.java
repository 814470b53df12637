package com.fyber.model;

import com.fyber.request.Result;

/**
 * Immutable error result: all fields are final, set once in the constructor, and domain and
 * message are not validated.
 */
public final class ErrorResult implements Result
{
    /**
     * The code for the error.
     */
    private final int code;

    /**
     * The domain of the error.
     */
    private final String domain;

    /**
     * A human-readable message describing the error.
     */
    private final String message;

    /**
     * Constructor.
     */
    public ErrorResult(int code, String domain, String message)
    {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }
}
