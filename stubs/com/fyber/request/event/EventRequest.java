/*
 * Stand-in for the fyber SDK's event request: tells the ad server what happened to an
 * interstitial (impression, click, close, error).
 */
package com.fyber.request.event;

import com.fyber.ads.base.AdEvent;
import com.fyber.request.AdRequest;

public final class EventRequest extends AdRequest<EventRequest, EventRequest> {
    public EventRequest(final AdEvent adEvent) {
        super(adEvent);
    }

    public EventRequest withMessage(final String message) {
        if (message != null) {
            params.put("message", message);
            description.append(" with message ").append(message);
        }
        return this;
    }

    @Override
    public String getAdFormat() {
        return "interstitial";
    }

    @Override
    public String getRewarded() {
        return "0";
    }

    @Override
    public String getEndpoint() {
        return "events";
    }

    @Override
    protected EventRequest self() {
        return this;
    }
}
