/*
 * Stand-in for the fyber SDK's banner size: a width and a height in dp. The presets fill the width
 * (-1, as in a layout's MATCH_PARENT) or, for the last, the whole slot.
 */
package com.fyber.ads.banners;

public final class BannerSize {
    public static final BannerSize FIRST_PRESET = new BannerSize(-1, 50);
    public static final BannerSize SECOND_PRESET = new BannerSize(-1, 90);
    public static final BannerSize THIRD_PRESET = new BannerSize(300, 250);
    public static final BannerSize FIFTH_PRESET = new BannerSize(-1, -1);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
