/*
 * Stand-in for the fyber SDK's banner request handle: the request a banner ad keeps.
 */
package com.fyber.ads.banners.request;

public interface BannerRequestHandle {
}
