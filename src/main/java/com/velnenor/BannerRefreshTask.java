/*
 * Runnable posted by scheduleBannerRefresh; it calls a() on whatever facebookBanner holds when it
 * runs.
 */
package com.velnenor;

import android.util.Log;

final class BannerRefreshTask implements Runnable {
	@Override
	public final void run() {
		Log.e("facebook banner", "60 sec refresh");
		AdsManager.facebookBanner.a();
	}
}
