/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder. No network is called: the
 * stand-in fills every request with a placeholder unless a test sets fills to false.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Whether the stand-in network fills requests; only a test sets it. */
    public static boolean fills = true;

    /**
     * These are stored but never read by the views here, whereas the SDK sends these tags with the
     * ad request.
     */
    final boolean designedForFamilies;
    final boolean childDirected;

    private AdRequest(Builder builder) {
        designedForFamilies = builder.designedForFamilies;
        childDirected = builder.childDirected;
    }

    public static final class Builder {
        private boolean designedForFamilies;
        private boolean childDirected;

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
