/*
 * Stand-in for the fyber SDK's banner size builder: a size from the width and height set on it.
 */
package com.fyber.ads.banners;

public final class BannerSizeBuilder {
    public int width;
    public int height;

    public BannerSize build() {
        return new BannerSize(width, height);
    }
}
