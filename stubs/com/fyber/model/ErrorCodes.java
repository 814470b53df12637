/*
 * Stand-in for the fyber SDK's error codes.
 */
package com.fyber.model;

public final class ErrorCodes {
    public static final int UNKNOWN_ERROR = -1;

    private ErrorCodes() {
    }
}
