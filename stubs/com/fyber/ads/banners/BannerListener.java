/*
 * Stand-in for the fyber SDK's banner listener: what a banner request's listener must be.
 */
package com.fyber.ads.banners;

public interface BannerListener {
}
