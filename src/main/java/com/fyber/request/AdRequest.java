/*
 * Base for ad-event requests: every request is tagged with its ad format and rewarded flag.
 * Callers can add a request id or an ad's identifiers, and each addition is recorded in the
 * description text.
 */
package com.fyber.request;

import com.fyber.ads.base.AdEvent;
import com.fyber.ads.base.BaseAdRequest;

import java.util.Locale;

public abstract class AdRequest<T extends Request, U extends AdRequest> extends BaseRequest<T, U> {
    protected String suffix = "";

    protected AdRequest(final AdEvent adEvent) {
        super(adEvent.toString());
        // getAdFormat and getRewarded run here, before subclass field initializers, so they must
        // not depend on subclass fields.
        params.put("ad_format", getAdFormat())
                .put("rewarded", getRewarded());
    }

    public abstract String getAdFormat();

    public abstract String getRewarded();

    @Override
    public abstract String getEndpoint();

    public final T withRequestId(final String requestId) {
        params.identifier = requestId;
        description.append(String.format(Locale.ENGLISH, " with request_id=%s", requestId));
        return self();
    }

    public final T forAd(final BaseAdRequest ad) {
        // withRequestId also writes identifier, so whichever of the two is called later wins.
        params.identifier = ad.placement;
        params.placementId = ad.placementId;

        params
                .put("ad_id", ad.type)
                .put("provider_type", ad.id)
                .putAll(ad.stringParams);

        // suffix follows the trailing space; with the default "" the description ends in that
        // space.
        description.append(String.format(Locale.ENGLISH, " for ad_id=%s and provider_type=%s ", ad.type, ad.id) + suffix);
        return self();
    }
}
