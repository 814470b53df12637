/*
 * Banner callback attached to each filled banner; it holds the BannerLoadTask that loaded it.
 */
package com.fyber.mediation.test;

import com.fyber.ads.banners.request.BannerCallback;

final class BannerListener implements BannerCallback {
    final BannerLoadTask task;

    BannerListener(BannerLoadTask task) {
        this.task = task;
    }
}
