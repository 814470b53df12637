/*
 * Banner request that builds a BannerAd with itself as both callback and request handle, and
 * starts loading by passing its parameters to a BannerRequesterBuilder.
 */
package com.fyber.ads.banners.request;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerListener;
import com.fyber.ads.base.BaseAdRequest;
import com.fyber.ads.base.ListenerHolder;
import com.fyber.ads.base.RequestParameters;
import com.fyber.request.banner.BannerRequesterBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class BannerRequest extends BaseAdRequest implements ListenerHolder, BannerCallback, BannerRequestHandle {

    @Override
    public final Ad createAd() {
        // placementId is the base class field, which the constructor leaves unset, so it is null
        // unless assigned before the ad is built.
        return new BannerAd(placementId, this, this);
    }

    @Override
    public final void setListener(Object listener) {
        // A listener that is not a BannerListener throws ClassCastException here; null is stored
        // as is.
        this.listener = (BannerListener) listener;
    }

    private BannerListener listener;

    public BannerRequest(String inventoryId, String type, String placement) {
        super(inventoryId, type, placement);
    }

    private AtomicInteger counter = new AtomicInteger(0);

    private int maxRetries = 80;

    @Override
    protected final void request(RequestParameters parameters) {
        new BannerRequesterBuilder(parameters).withRequest(this).execute();
    }

}
