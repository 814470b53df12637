/*
 * Stand-in for the fyber SDK's banner requester builder: a requester for the request and its
 * parameters.
 */
package com.fyber.request.banner;

import com.fyber.ads.banners.request.BannerRequest;
import com.fyber.ads.base.RequestParameters;

public final class BannerRequesterBuilder {
    private final RequestParameters parameters;

    public BannerRequesterBuilder(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public BannerRequester withRequest(BannerRequest request) {
        return new BannerRequester(request, parameters);
    }
}
