/*
 * Stand-in for the fyber SDK's mediation error: why a mediated banner request failed.
 */
package com.fyber.ads.banners.mediation;

public final class MediationError extends Exception {
    public MediationError(String message) {
        super(message);
    }
}
