/*
 * Stand-in for the fyber SDK's ad error: why an ad the server offered could not be loaded.
 */
package com.fyber.ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
