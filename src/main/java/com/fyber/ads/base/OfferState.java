package com.fyber.ads.base;

/**
 * Only READY_TO_SHOW_OFFERS is showable. The two busy states, requesting and showing, are neither
 * ready nor showable.
 */
public enum OfferState {
	/**
	 * Ready to check for offers, but offers cannot be shown
	 */
	READY_TO_CHECK_OFFERS(false, true),
	/**
	 * An offers request is being performed
	 */
	REQUESTING_OFFERS(false, false),
	/**
	 * Ready to show offers
	 */
	READY_TO_SHOW_OFFERS(true, true),
	/**
	 * Offers are being shown
	 */
	SHOWING_OFFERS(false, false);

	/**
	 * The showability of the state
	 */
	public final boolean showable;

	/**
	 * The readiness of the state
	 */
	public final boolean ready;

	private OfferState(final boolean showable, final boolean ready) {
		this.showable = showable;
		this.ready = ready;
	}
}
