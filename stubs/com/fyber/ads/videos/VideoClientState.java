/*
 * Stand-in for the fyber SDK's rewarded-video client states: whether parameters may change, an
 * offer is ready to show, and offers may be requested.
 */
package com.fyber.ads.videos;

public enum VideoClientState {
    MUST_QUERY_SERVER_FOR_OFFERS(true, false, true),
    QUERYING_SERVER_FOR_OFFERS(false, false, false),
    READY_TO_SHOW_OFFERS(true, true, true),
    SHOWING_OFFERS(false, false, false);

    public final boolean canChangeParameters;
    public final boolean readyToShow;
    public final boolean canRequestOffers;

    VideoClientState(boolean canChangeParameters, boolean readyToShow, boolean canRequestOffers) {
        this.canChangeParameters = canChangeParameters;
        this.readyToShow = readyToShow;
        this.canRequestOffers = canRequestOffers;
    }
}
