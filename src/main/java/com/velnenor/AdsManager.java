/*
 * Holds one static set of ad objects and flags that the listener classes and tasks in this package
 * read and write: an AdMob interstitial and banner, a Facebook interstitial and banner, Chartboost
 * and Heyzap. init must run first, with activity already set, because it builds and starts loading
 * the interstitials. showNextInterstitial walks a fixed network order kept in nextAdNetwork and
 * gives up while interstitialShowing is true; listener callbacks clear that flag again. Banner
 * failures end in scheduleBannerRefresh, which posts BannerRefreshTask after 30 seconds.
 */
package com.velnenor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.c;
import com.facebook.ads.e;
import com.facebook.ads.f;
import com.facebook.ads.internal.ae;
import com.flurry.android.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.keyboards.animekeyboard.R;

public final class AdsManager extends Activity {
	/**
	 * Application context set by init; refreshBanner does nothing while it is still null.
	 */
	public static Context appContext;
	/**
	 * Must be set by a caller before init or refreshBanner, which use it to build the ads and to
	 * find the ads layout.
	 */
	public static Activity activity;
	public static InterstitialAd interstitialAd;
	public static com.facebook.ads.u facebookInterstitial;
	public static AdView bannerAdView;
	public static f facebookBanner;
	/**
	 * Name of the network showNextInterstitial tries next; an empty value falls back to facebook.
	 */
	public static String nextAdNetwork = "";
	/**
	 * Recomputed from every network on each pass of showNextInterstitial; the load callbacks of
	 * the listeners also set it true.
	 */
	public static boolean interstitialReady;
	/**
	 * Set when showNextInterstitial starts an ad and cleared by close callbacks; while true no
	 * further ad is attempted.
	 */
	public static boolean interstitialShowing;
	public static boolean chartboostShowing;
	/**
	 * True once a network has been told to show, false when the chosen network turned out not to
	 * be ready.
	 */
	public static boolean adShown;
	private static boolean adsInitialized;
	public static com.chartboost.sdk.f chartboostListener = new ChartboostListener();

	// tries the networks in turn until one of them shows an interstitial
	public static void showNextInterstitial(String network) {
		// Every pass advances nextAdNetwork before trying it: chartboost, facebook, admob, heyzap,
		// inhouse. A network that is not ready retries with network set to "" and the next name. The
		// loop stops when an ad is shown, one is already showing, or none reports ready.
		while (true) {
			Log.e("nextIntAd_ulaz:", "" + AdsManager.nextAdNetwork);

			// A name passed in network moves the rotation to that network; the loop passes ""
			// itself so the stored position is kept.
			if (network != "") {
				AdsManager.nextAdNetwork = network;
			}
			// The "" prefix turns a null nextAdNetwork into "null", which is not empty, so only a
			// truly empty name falls back to facebook.
			if (("" + AdsManager.nextAdNetwork).equalsIgnoreCase("")) {
				AdsManager.nextAdNetwork = "facebook";
			}

			if (AdsManager.interstitialShowing) {
				break;
			}
			// Readiness is the OR over all networks, and each network that is not ready gets a new
			// load request here, so even a call that shows nothing starts loading.
			AdsManager.interstitialReady = false;
			if (com.chartboost.sdk.c_2.a("Start")) {
				AdsManager.interstitialReady = true;
			}
			if (AdsManager.interstitialAd != null) {
				if (AdsManager.interstitialAd.isLoaded()) {
					AdsManager.interstitialReady = true;
				} else {
					AdsManager.interstitialAd.loadAd(new AdRequest.Builder()
							.setIsDesignedForFamilies(true)
							.tagForChildDirectedTreatment(true).build());
				}
			}

			if (AdsManager.facebookInterstitial != null) {
				if (AdsManager.facebookInterstitial.b) {
					AdsManager.interstitialReady = true;
				} else {
					AdsManager.facebookInterstitial.a();
				}
			}
			if (com.heyzap.sdk.ads.InterstitialAds.isInterstitialAvailable()) {
				Log.e("heyzap", "INICIJALIZACIJA");
				AdsManager.interstitialReady = true;
			} else {
				com.heyzap.sdk.ads.InterstitialAds.resetInterstitials();
			}
			// With nothing ready the call ends, and the next call starts from the same network
			// name.
			if (!AdsManager.interstitialReady) {
				break;
			}
			Log.e("nextIntAd:", AdsManager.nextAdNetwork);
			// Example: with "admob" next and its ad not loaded, that branch sets "heyzap",
			// requests a load and loops; if Heyzap has an ad it is shown and nextAdNetwork is left
			// at "inhouse", so the next call restarts at chartboost.
			if (AdsManager.nextAdNetwork.equalsIgnoreCase("chartboost")) {
				AdsManager.nextAdNetwork = "facebook";
				if (!com.chartboost.sdk.c_2
						.a("Start")) {
					AdsManager.adShown = false;
					network = "";
					continue;
				}
				Log.e("Chartboost", "interstitial_showing");
				AdsManager.interstitialShowing = true;
				com.chartboost.sdk.c_2.c("Start");
				AdsManager.adShown = true;
			} else if (AdsManager.nextAdNetwork.equalsIgnoreCase("facebook")) {
				AdsManager.nextAdNetwork = "admob";
				if (!AdsManager.facebookInterstitial.b) {
					AdsManager.adShown = false;
					AdsManager.facebookInterstitial.a();
					network = "";
					continue;
				}
				Log.e("facebook", "interstitial_showing");
				AdsManager.interstitialShowing = true;
				// Facebook is shown from a task on the main looper, and that task, not this
				// branch, sets adShown.
				new Handler(Looper.getMainLooper())
						.post(new ShowFacebookInterstitialTask());
			} else if (AdsManager.nextAdNetwork.equalsIgnoreCase("admob")) {
				AdsManager.nextAdNetwork = "heyzap";
				if (!AdsManager.interstitialAd.isLoaded()) {
					AdsManager.adShown = false;
					AdsManager.interstitialAd
							.loadAd(new AdRequest.Builder()
									.setIsDesignedForFamilies(true)
									.tagForChildDirectedTreatment(true).build());
					network = "";
					continue;
				}
				Log.e("admob", "interstitial_showing");
				AdsManager.interstitialShowing = true;
				AdsManager.interstitialAd.show();
				AdsManager.adShown = true;

			} else {
				// Separates the heyzap branch, which ends the loop, from names that send the
				// rotation back to chartboost.
				boolean heyzapTurn = false;
				if (AdsManager.nextAdNetwork.equalsIgnoreCase("heyzap")) {
					AdsManager.nextAdNetwork = "inhouse";
					heyzapTurn = true;
					Log.e("heyzap", "interstitial_showing");
					if (!com.heyzap.sdk.ads.InterstitialAds.isInterstitialAvailable()) {
						AdsManager.adShown = false;
						com.heyzap.sdk.ads.InterstitialAds.resetInterstitials();
						network = "";
						continue;
					}
					Log.e("heyzap", "PRIKAZI");
					com.heyzap.sdk.ads.InterstitialAds.showInterstitial(AdsManager.activity);
					AdsManager.adShown = true;
				}

				// Any name that matches no branch, "inhouse" included, restarts the rotation at
				// chartboost.
				if (!heyzapTurn) {
					network = "chartboost";
					continue;
				}
			}
			break;
		}
	}

	/**
	 * Rebuilds both banners in the ads layout: the AdMob view is destroyed and recreated, the old
	 * Facebook banner torn down and a new one added and loaded. The new AdMob view is not loaded
	 * here; FacebookBannerListener.a loads it, and the banner listeners then switch visibility
	 * between the two.
	 */
	public static void refreshBanner() {
		if (AdsManager.bannerAdView != null) {
			Log.e("!null", "mAdView");
			// destroy is called before the reference is dropped so the old AdView releases its
			// resources.
			AdsManager.bannerAdView.destroy();
			AdsManager.bannerAdView = null;
		}
		// Without appContext nothing is rebuilt, so after the block above bannerAdView stays null.
		if (AdsManager.appContext != null) {
			Log.e("appCon != null", "mAdView");
			AdsManager.bannerAdView = new AdView(appContext);
			AdsManager.bannerAdView.setAdUnitId(appContext.getResources()
					.getString(R.string.admob_b));
			AdsManager.bannerAdView.setAdSize(AdSize.SMART_BANNER);
			AdsManager.bannerAdView.setAdListener(new BannerAdListener());
			final LinearLayout layout = AdsManager.activity
					.findViewById(R.id.ads);
			layout.addView(AdsManager.bannerAdView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			if (AdsManager.facebookBanner != null) {
				// release the previous Facebook banner
				f oldBanner = AdsManager.facebookBanner;
				if (oldBanner.a_3 != null) {
					oldBanner.a_3.a(true);
					oldBanner.a_3 = null;
				}
				if (oldBanner.c != null && ae.b(oldBanner.getContext())) {
					oldBanner.c.a();
					oldBanner.b.getOverlay().remove(oldBanner.c);
				}
				oldBanner.removeAllViews();
				oldBanner.b = null;
				facebookBanner = null;
			}
			final LinearLayout layout2 = AdsManager.activity
					.findViewById(R.id.ads);
			final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			c.e();

			AdsManager.facebookBanner = new f(appContext,
					appContext.getResources().getString(R.string.facebook_b),
					e.c);
			layout2.addView(AdsManager.facebookBanner,
					layoutParams2);
			AdsManager.facebookBanner.setAdListener(new FacebookBannerListener());
			AdsManager.facebookBanner.a();
		}
	}

	public static void scheduleBannerRefresh() {
		// new Handler() binds to the calling thread's looper, so the caller needs one; 30000 ms
		// gives the 30-second delay before BannerRefreshTask runs.
		new Handler().postDelayed(new BannerRefreshTask(), 30000L);
	}

	/**
	 * Order matters: appContext is set first because every resource lookup below reads it, and
	 * both interstitials start loading here so showNextInterstitial can find one ready.
	 */
	public static void init(final Context context) {
		AdsManager.appContext = context.getApplicationContext();
		AdsManager.adsInitialized = false;
		com.flurry.android.a.a(AdsManager.appContext, AdsManager.appContext
				.getResources().getString(R.string.Analytics));
		AdsManager.interstitialAd = new InterstitialAd(AdsManager.activity);
		AdsManager.interstitialAd.setAdUnitId(AdsManager.appContext
				.getResources().getString(R.string.admob_i));
		AdsManager.interstitialAd.setAdListener(new InterstitialAdListener());
		AdsManager.interstitialAd.loadAd(new AdRequest.Builder()
				.setIsDesignedForFamilies(true)
				.tagForChildDirectedTreatment(true).build());
		AdsManager.facebookInterstitial = new com.facebook.ads.u(
				AdsManager.activity, AdsManager.appContext.getResources()
						.getString(R.string.facebook_i));
		AdsManager.facebookInterstitial.d = new FacebookInterstitialListener();
		AdsManager.facebookInterstitial.a();
		com.chartboost.sdk.c_2
				.a(AdsManager.activity, AdsManager.appContext
						.getResources().getString(R.string.appId),
						AdsManager.appContext.getResources().getString(
								R.string.appSignature));
		com.chartboost.sdk.c_2
				.a(AdsManager.chartboostListener);
		com.chartboost.sdk.c_2
				.a(AdsManager.activity);
		com.chartboost.sdk.c_2
				.b(AdsManager.activity);
		com.chartboost.sdk.c_2.b("Start");
		com.heyzap.sdk.ads.AdsSdk.start(AdsManager.activity);
	}
}
