/*
 * Stand-in for the fyber SDK's banner requester. Nothing here starts a banner request
 * (BaseAdRequest.request has no caller; the test screen's banners come from an adapter's banner
 * mediation), so execute only logs the request.
 */
package com.fyber.request.banner;

import com.fyber.ads.banners.request.BannerRequest;
import com.fyber.ads.base.RequestParameters;
import com.fyber.utils.Logger;

public final class BannerRequester {
    private final BannerRequest request;
    private final RequestParameters parameters;

    BannerRequester(BannerRequest request, RequestParameters parameters) {
        this.request = request;
        this.parameters = parameters;
    }

    public void execute() {
        Logger.debug("BannerRequester", "Banner request for " + request.id + " (" + parameters + ")");
    }
}
