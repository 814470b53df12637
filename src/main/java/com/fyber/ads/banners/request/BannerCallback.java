package com.fyber.ads.banners.request;

/**
 * Marker interface for banner callbacks, implemented by {@link BannerRequest}
 */
public interface BannerCallback {

}
