/*
 * Stand-in for the fyber SDK's ad exception: an ad failed to load, with its error code.
 */
package com.fyber.exceptions;

public final class AdException extends Exception {
    public final String error;

    public AdException(String error, String message) {
        super(message);
        this.error = error;
    }
}
