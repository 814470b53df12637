/*
 * Stand-in for the fyber SDK's ad: what an ad request builds once it is loaded.
 */
package com.fyber.ads;

public abstract class Ad {
    public final String placementId;

    protected Ad(String placementId) {
        this.placementId = placementId;
    }
}
