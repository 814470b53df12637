/*
 * Banner slot for one Show tap, shared by the UI thread and the loading worker.
 */
package com.fyber.mediation.test;

import com.fyber.ads.banners.mediation.MediationBanner;

final class BannerHolder {
    public MediationBanner banner = null;
    public volatile boolean destroyed = false;

    BannerHolder() {
    }
}
