/*
 * Stand-in for the fyber SDK's banner ad: what a banner request builds. Nothing here builds one
 * (BannerRequest's request has no caller), so it holds only its placement.
 */
package com.fyber.ads.banners;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.request.BannerRequestHandle;
import com.fyber.ads.base.ListenerHolder;

public final class BannerAd extends Ad {
    public BannerAd(String placementId, BannerRequestHandle request, ListenerHolder listenerHolder) {
        super(placementId);
    }
}
