/*
 * Tracks one interstitial ad's show lifecycle. createAd wraps this request in an InterstitialAd
 * for its placement, and the report methods turn impressions, clicks and errors into EventRequests
 * sent for this ad, then tell the listener given through setListener. The impressed and clicked
 * flags make those two reports once-only per request; errors are reported every time and also
 * reset the shared interstitial offer state.
 */
package com.fyber.ads.interstitials.show;

import com.fyber.ads.Ad;
import com.fyber.ads.base.AdEvent;
import com.fyber.ads.base.BaseAdRequest;
import com.fyber.ads.base.ListenerHolder;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialListener;
import com.fyber.request.event.EventRequest;

public final class InterstitialAdRequest extends BaseAdRequest<InterstitialAdRequest, Ad> implements ListenerHolder {
    public boolean clicked = false;
    public boolean impressed = false;

    /**
     * fallbackListener hears only about errors; impressions and clicks reach only listener.
     */
    public InterstitialListener fallbackListener;
    public InterstitialListener listener;

    public InterstitialAdRequest(final String id, final String type, final String placement) {
        super(id, type, placement);
    }

    @Override
    public final Ad createAd() {
        return new InterstitialAd(placementId, this);
    }

    @Override
    public final void setListener(final Object listener) {
        // The cast throws ClassCastException for any object that is not an InterstitialListener;
        // null passes and clears the listener.
        this.listener = (InterstitialListener) listener;
    }

    /**
     * The flag makes this fire at most once per ad object; the server event is sent before the
     * listener hears about it.
     */
    public final void reportImpression() {
        if (!impressed) {
            impressed = true;
            request(AdEvent.ShowImpression);
            if (listener != null) listener.onImpression();
        }
    }

    /**
     * Resets the shared offer state so a new offer check can start, then sends the error event;
     * the fallback listener is told before the main listener.
     */
    public final void reportError(final String error, final String message) {
        InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
        // message goes into the server event, while error is the only thing the listeners receive.
        sendEventWithMessage(AdEvent.ShowError, message);
        if (fallbackListener != null) fallbackListener.onError(error);
        if (listener != null) listener.onError(error);
    }

    /**
     * Sends a bare event for this ad; sendEventWithMessage builds the same request with a message
     * attached.
     */
    protected final void request(final AdEvent adEvent) {
        new EventRequest(adEvent)
                .forAd(this)
                .send();
    }

    /**
     * Same once-only rule as impressions: repeat clicks send no event and reach no listener.
     */
    public final void reportClick() {
        if (!clicked) {
            clicked = true;
            request(AdEvent.ShowClick);
            if (listener != null) listener.onClick();
        }
    }

    public final void sendEventWithMessage(final AdEvent adEvent, final String message) {
        new EventRequest(adEvent)
                .withMessage(message)
                .forAd(this)
                .send();
    }
}
