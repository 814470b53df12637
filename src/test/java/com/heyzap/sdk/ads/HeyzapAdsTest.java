/*
 * Tests AdsSdk, InterstitialAds and ProxyActivity through their public calls, with a local server
 * answering the credential, interstitial, video and event paths. setUp clears startFuture,
 * replaces the interstitial cache and resets the offer state, since all three are static, so each
 * test's start runs anew. The looper-pumping await helper drives the SDK's main-thread work. Every
 * test that starts the SDK ends with awaitFetches before the server stops.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.fyber.SdkManager;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.heyzap.ads.InterstitialAdFetcher;
import com.heyzap.sdk.core.ProxyActivity;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adserver.AdServer;

/**
 * The heyzap SDK from its public calls, with the stand-in ad server answering: start fetches,
 * saves and applies the credentials; interstitials are fetched, shown and fetched anew.
 */
@RunWith(RobolectricTestRunner.class)
public class HeyzapAdsTest {
    private static final String CREDENTIALS = "/mediation/credentials/android/com.keyboards.animekeyboard";
    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        server.answer("/interstitial", 200, "{\"ads\":[{\"provider_type\":\"fyber\",\"ad_id\":\"ad-1\",\"html\":\"<p>ad</p>\"}]}");
        // An empty offer list lets the video refresher's fetch finish without an ad.
        server.answer("/videos", 200, "{\"offers\":[]}");
        server.answer("/events", 200, "{}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
        // each test starts the SDK afresh, with no ad, or fetch cut off, left by an earlier test
        AdsSdk.startFuture.set(null);
        InterstitialAds.interstitialCache = new InterstitialAdFetcher();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main thread until condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds, and the final assertion checks the condition once more after
        // the loop.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Lets the fetches that start began finish: they wait on the main thread, and a pool thread
     * left waiting would be lost to the tests after this one.
     */
    private static void awaitFetches() throws InterruptedException {
        await(() -> InterstitialAds.interstitialCache.getFuture().isDone() && AdsRefresher.refresher.getFuture().isDone());
    }

    private long credentialRequests() {
        return server.requests().stream().filter(r -> r.startsWith(CREDENTIALS)).count();
    }

    @Test
    public void startSavesAndAppliesTheCredentialsOnce() throws Exception {
        server.answer(CREDENTIALS, 200, "{\"app_id\":\"app-9\",\"security_token\":\"token-0123456789abcdef\","
                + "\"disabled_ad_tags\":[\"banner\"],\"retry_schedule\":[6,20]}");
        // Two start calls in a row still make only one credential request, as asserted below.
        AdsSdk.start(activity);
        AdsSdk.start(activity);
        SharedPreferences prefs = activity.getSharedPreferences("credentials", 0);
        // Both are awaited, because the retry schedule and initFuture can be set at different
        // times.
        await(() -> AdsSdk.getRetrySchedule().length == 2 && AdsSdk.initFuture.isDone());
        assertEquals("app-9", prefs.getString("appId", null));
        assertEquals("token-0123456789abcdef", prefs.getString("securityToken", null));
        // The retry schedule is saved as its numbers joined by commas.
        assertEquals("6,20", prefs.getString("retrySchedule", null));
        assertEquals(Set.of("banner"), prefs.getStringSet("disabledTags", null));
        assertEquals("app-9", SdkManager.getSdkHandler().credentials.appId);
        assertFalse(SdkManager.getSdkHandler().settings.b);
        assertArrayEquals(new int[] {6, 20}, AdsSdk.getRetrySchedule());
        // Only the "banner" tag is disabled, so the current tag is not.
        assertFalse(AdsSdk.isCurrentTagDisabled());
        assertEquals(1, credentialRequests());
        awaitFetches();
        // Start also triggers a video fetch, seen as a /videos request.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/videos")));
    }

    @Test
    public void aRuntimeFailureIsRethrownAndLetsALaterStartTry() {
        try {
            // A null activity makes start throw, and startFuture is reset to null so a later start
            // can try again.
            AdsSdk.start(null);
            fail();
        } catch (NullPointerException expected) {
            assertNull(AdsSdk.startFuture.get());
        }
    }

    @Test
    public void anInterstitialIsFetchedShownAndFetchedAnew() throws Exception {
        server.answer(CREDENTIALS, 200, "{\"app_id\":\"app-9\",\"security_token\":\"token-0123456789abcdef\"}");
        // Before start there is no ad, so showing does nothing.
        InterstitialAds.showInterstitial(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AdsSdk.start(activity);
        await(InterstitialAds::isInterstitialAvailable);

        InterstitialAds.showInterstitial(activity);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeyzapInterstitialActivity.class.getName(), shown.getComponent().getClassName());
        // Showing uses up the ad, so none is available until the next fetch.
        assertFalse(InterstitialAds.isInterstitialAvailable());
        ActivityController<HeyzapInterstitialActivity> controller =
                Robolectric.buildActivity(HeyzapInterstitialActivity.class, shown).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // closing the ad ends the activity and fetches the next one
        dialog.dismiss();
        // Dismissing the dialog finishes the activity and fetches a new ad, making two
        // interstitial requests in all.
        await(() -> controller.get().isFinishing() && InterstitialAds.isInterstitialAvailable());
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("/interstitial")).count());
        awaitFetches();
    }

    @Test
    public void nothingIsShownForADisabledDefaultPlacement() throws Exception {
        server.answer(CREDENTIALS, 200, "{\"app_id\":\"app-9\",\"security_token\":\"token-0123456789abcdef\","
                + "\"disabled_ad_tags\":[\"default\"]}");
        AdsSdk.start(activity);
        // The ad is still fetched when the default tag is disabled; only showing it is blocked.
        await(() -> AdsSdk.isCurrentTagDisabled() && InterstitialAds.isInterstitialAvailable());
        InterstitialAds.showInterstitial(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // disabledTags is static, so it is cleared to keep the disabled tag out of later tests.
        AdsSdk.disabledTags = Set.of();
        awaitFetches();
    }

    @Test
    public void aProxyForwardsToItsActivityAndStartsForResultInANewTask() {
        ProxyActivity proxy = new ProxyActivity(activity);
        // The proxy returns the wrapped activity's resources.
        assertSame(activity.getResources(), proxy.getResources());
        proxy.startActivityForResult(new Intent(Intent.ACTION_VIEW), 1);
        // A start for result through the proxy is launched with exactly FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(activity).getNextStartedActivity().getFlags());
    }
}
