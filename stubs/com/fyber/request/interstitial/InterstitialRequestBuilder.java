/*
 * Stand-in for the fyber SDK's interstitial request builder: a signed POST to the ad server's
 * interstitial endpoint, with the dispatcher that hears the outcome.
 */
package com.fyber.request.interstitial;

import com.fyber.request.RequestBuilder;
import com.fyber.request.Response;
import com.fyber.requester.Callback;
import com.fyber.utils.ServerRequest;

public final class InterstitialRequestBuilder extends RequestBuilder<Response, InterstitialRequestBuilder> {
    @Override
    protected String getRequestType() {
        return "interstitial";
    }

    @Override
    protected InterstitialRequestBuilder self() {
        return this;
    }

    ServerRequest request() {
        return params;
    }

    Callback dispatcher() {
        return callback;
    }
}
