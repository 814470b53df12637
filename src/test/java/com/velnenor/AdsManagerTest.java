/*
 * Drives AdsManager's static state through the settings activity and asserts on what each ad
 * network ends up loading or showing. resetNetworks runs before every test: it starts an AdServer
 * with an answer for every route the SDKs call, turns AdMob and Facebook filling on, and clears
 * the AdsManager fields a previous test left behind, so startSettings must come after it. Tests
 * then either idle the main looper, for work posted there, or poll with await, for work finishing
 * on other threads. The dialog helpers find the interstitial placeholder's label and close button
 * by child position.
 */
package com.velnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.ads.InterstitialAdFetcher;
import com.heyzap.sdk.ads.AdsSdk;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;
import com.heyzap.sdk.ads.InterstitialAds;
import com.keyboards.animekeyboard.R;
import com.velnenor.ui.settings.ColorSettingsFragment;
import com.velnenor.ui.settings.MainSettingsActivity;

import adserver.AdServer;
import net.evendanan.chauffeur.lib.experiences.e;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The ad jobs as the settings app runs them: MainSettingsActivity sets AdsManager.activity and
 * calls init, the colour screen refreshes the banner; AdMob and Facebook answer through their
 * stand-ins on the main looper, chartboost and heyzap through the stand-in ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Requests for the credentials go to this path, and tests match the recorded requests against
     * it to see that the credentials were fetched.
     */
    private static final String HEYZAP_CREDENTIALS = "/mediation/credentials/android/com.keyboards.animekeyboard";
    private AdServer server;
    private MainSettingsActivity activity;
    /**
     * The fetcher that resetNetworks installs as the interstitial cache, kept so a test can wait
     * on its current fetch.
     */
    private InterstitialAdFetcher heyzap;

    @Before
    public void resetNetworks() throws Exception {
        server = AdServer.start();
        // Every route gets a successful answer by default. A test that needs a network to come up
        // empty re-answers that route, as with the 404 for /interstitial/get.
        server.answer("/api/config", 200, "{}");
        server.answer("/interstitial/get", 200, "{\"ad_id\":\"ad1\",\"html\":\"<p>ad</p>\",\"assets\":[]}");
        server.answer("/interstitial/show", 200, "{}");
        server.answer("/api/track", 200, "{}");
        server.answer(HEYZAP_CREDENTIALS, 200, "{\"app_id\":\"app-1\",\"security_token\":\"token-0123456789abcdef\"}");
        server.answer("/interstitial", 200, "{\"ads\":[]}");
        server.answer("/videos", 200, "{\"offers\":[]}");
        server.answer("/events", 200, "{}");
        // These flags are static, so without resetting them here one test's no-fill would carry
        // into the next.
        AdRequest.fills = true;
        com.facebook.ads.c.fills = true;
        // These AdsManager fields are static and outlive the activity, so they are cleared before
        // a new activity runs init.
        AdsManager.nextAdNetwork = "";
        AdsManager.interstitialShowing = false;
        AdsManager.facebookBanner = null;
        AdsManager.bannerAdView = null;
        // Each test starts the app anew; heyzap's start otherwise runs once a process, and its
        // interstitial cache would keep an earlier test's ad, or a fetch that test cut off.
        Field heyzapStart = AdsSdk.class.getDeclaredField("startFuture");
        heyzapStart.setAccessible(true);
        ((AtomicReference<?>) heyzapStart.get(null)).set(null);
        Field cache = InterstitialAds.class.getDeclaredField("interstitialCache");
        cache.setAccessible(true);
        heyzap = new InterstitialAdFetcher();
        // A fresh fetcher means the heyzap cache starts with no ad and no pending fetch.
        cache.set(null, heyzap);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the settings and opens the colour screen, which holds the ads layout. */
    private void startSettings() {
        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        activity.addFragmentToUi(new ColorSettingsFragment(), e.c_3);
        // Runs what the fragment add and the ad callbacks posted to the main looper.
        idle();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, which gives
     * work on other threads about five seconds plus idling time. The condition is checked once
     * more after the loop, and a false result fails the test. A condition with side effects runs
     * them on every round.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper without moving its clock, so delayed
        // work such as the 30 s banner retry stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownInterstitial() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The settings' own popups are AlertDialogs and ProgressDialogs; the placeholders plain Dialogs.
        if (dialog == null || dialog.getClass() != Dialog.class || !dialog.isShowing()) {
            return null;
        }
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The placeholder's content holds a ViewGroup whose first child is the TextView naming the
        // network and whose second child is the close button that closeWithButton clicks.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static void closeWithButton() {
        // Idling after the click lets the dismissal run, which is what clears interstitialShowing.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void initLoadsTheInterstitialsStartsAnalyticsAndCachesChartboost() throws Exception {
        startSettings();
        // Init may finish on other threads, so the test waits until c_2.a("Start") returns true
        // before checking which requests were made by then.
        await(() -> c_2.a("Start"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/interstitial/get")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith(HEYZAP_CREDENTIALS)));
        // AdMob, Facebook and the interstitialReady flag must all be set by init alone, without
        // any showNextInterstitial call.
        assertTrue(AdsManager.interstitialAd.isLoaded());
        assertTrue(AdsManager.facebookInterstitial.b);
        assertTrue(AdsManager.interstitialReady);
        // The first line logged under the Flurry tag has to end with the analytics key string.
        assertTrue(ShadowLog.getLogsForTag("Flurry").get(0).msg.endsWith("stand-in-analytics-key"));
    }

    @Test
    public void refreshShowsTheFacebookBannerAndReplacesTheOldBanners() {
        startSettings();
        // Keeps the banners that init created, so they can be compared with the ones refreshBanner
        // builds.
        AdView firstAdMob = AdsManager.bannerAdView;
        com.facebook.ads.f firstFacebook = AdsManager.facebookBanner;
        assertEquals(View.VISIBLE, firstFacebook.getVisibility());
        assertEquals(View.GONE, firstAdMob.getVisibility());

        AdsManager.refreshBanner();
        idle();
        LinearLayout ads = activity.findViewById(R.id.ads);
        // Once replaced, the old Facebook banner must be emptied and its b field cleared.
        assertEquals(0, firstFacebook.getChildCount());
        assertNull(firstFacebook.b);
        // The new banners take positions 2 and 3 in the ads layout, AdMob before Facebook.
        assertSame(AdsManager.bannerAdView, ads.getChildAt(2));
        assertSame(AdsManager.facebookBanner, ads.getChildAt(3));
        assertEquals(View.VISIBLE, AdsManager.facebookBanner.getVisibility());
    }

    @Test
    public void anUnfilledFacebookBannerFallsBackToAdMobAndAFailedAdMobRefreshesIn30s() {
        startSettings();
        // Turning Facebook filling off only affects requests made from now on, so the refresh
        // below is what meets the no-fill.
        com.facebook.ads.c.fills = false;
        AdsManager.refreshBanner();
        idle();
        assertEquals(View.GONE, AdsManager.facebookBanner.getVisibility());
        assertEquals(View.VISIBLE, AdsManager.bannerAdView.getVisibility());

        AdRequest.fills = false;
        AdsManager.refreshBanner();
        idle();
        // With both networks failing, both banners are hidden. Filling Facebook again lets the
        // retry's outcome show.
        assertEquals(View.GONE, AdsManager.bannerAdView.getVisibility());
        com.facebook.ads.c.fills = true;
        // idleFor moves the looper clock, so the retry must still be pending at 29 s and must have
        // run by 30 s. A retry delay shorter or longer than 30 s fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, AdsManager.facebookBanner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, AdsManager.facebookBanner.getVisibility());
    }

    @Test
    public void heyzapIsAskedForAnInterstitialWhenItHasNoneAndShowsItWhenThere() throws Exception {
        AdRequest.fills = false;
        com.facebook.ads.c.fills = false;
        // With AdMob, Facebook and /interstitial/get all coming up empty, heyzap is the only
        // network left to answer.
        server.answer("/interstitial/get", 404, "");
        startSettings();
        await(() -> {
            AdsManager.showNextInterstitial("heyzap");
            // The regex matches /interstitial with or without a query string, but not
            // /interstitial/get or /interstitial/show. Two such requests mean heyzap was asked
            // again after its first answer held no ads.
            return server.requests().stream().filter(r -> r.matches("/interstitial(\\?.*)?")).count() >= 2;
        });
        // An empty ads list must not start the heyzap activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Once the route returns an ad, the polling call keeps trying until a show starts an
        // activity.
        server.answer("/interstitial", 200, "{\"ads\":[{\"provider_type\":\"fyber\",\"ad_id\":\"ad-1\",\"html\":\"<p>ad</p>\"}]}");
        await(() -> {
            AdsManager.showNextInterstitial("heyzap");
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(HeyzapInterstitialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdsManager.adShown);
    }

    @Test
    public void theRotationShowsFacebookThenAdMobOneAtATime() {
        // The 404 leaves the /interstitial/get network with nothing, so the rotation's first hit
        // is Facebook.
        server.answer("/interstitial/get", 404, "");
        startSettings();
        AdsManager.showNextInterstitial("");
        idle();
        assertEquals("Facebook interstitial", shownInterstitial());
        assertTrue(AdsManager.interstitialShowing);
        assertTrue(AdsManager.adShown);
        Dialog facebook = ShadowDialog.getLatestDialog();
        AdsManager.showNextInterstitial("");
        idle();
        // A second call while one interstitial is up must not open another dialog.
        assertSame(facebook, ShadowDialog.getLatestDialog());

        // Backing out of the dialog is what clears interstitialShowing, which lets the next call
        // pick AdMob.
        facebook.onBackPressed();
        idle();
        assertFalse(AdsManager.interstitialShowing);
        AdsManager.showNextInterstitial("");
        idle();
        assertEquals("AdMob interstitial", shownInterstitial());
        closeWithButton();
        assertFalse(AdsManager.interstitialShowing);
        // Closing the AdMob interstitial must leave a new AdMob interstitial loaded.
        assertTrue(AdsManager.interstitialAd.isLoaded());

        // heyzap and chartboost have nothing, so the rotation restarts at chartboost and goes on to
        // facebook, reloaded by the last call.
        AdsManager.showNextInterstitial("");
        idle();
        assertEquals("Facebook interstitial", shownInterstitial());
    }

    @Test
    public void chartboostAloneReadyIsReachedFromTheRestartAndShown() throws Exception {
        AdRequest.fills = false;
        com.facebook.ads.c.fills = false;
        startSettings();
        // AdMob and Facebook come up empty here while /interstitial/get keeps its ad, so the
        // rotation is expected to reach chartboost.
        await(() -> c_2.a("Start"));
        AdsManager.showNextInterstitial("");
        // The call sets the flag itself, before any looper idling.
        assertTrue(AdsManager.interstitialShowing);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The call also starts a heyzap fetch, which ends on the main thread; one cut off refuses the next test's.
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof com.chartboost.sdk.d.WebViewContainer && heyzap.getFuture().isDone());
    }

    @Test
    public void nothingShowsWhenNoneIsReadyAndEachIsAskedToLoad() {
        AdRequest.fills = false;
        com.facebook.ads.c.fills = false;
        server.answer("/interstitial/get", 404, "");
        startSettings();
        // With no network filling, the call shows nothing and leaves interstitialShowing off.
        AdsManager.showNextInterstitial("");
        idle();
        assertNull(shownInterstitial());
        assertFalse(AdsManager.interstitialShowing);

        AdRequest.fills = true;
        com.facebook.ads.c.fills = true;
        // Filling is back on, but this call still shows nothing. It starts the loads, which the
        // idle lets finish, so AdMob and Facebook are ready afterwards.
        AdsManager.showNextInterstitial("");
        idle();
        assertNull(shownInterstitial());
        assertTrue(AdsManager.interstitialAd.isLoaded());
        assertTrue(AdsManager.facebookInterstitial.b);
    }
}
