/*
 * Each test starts a local server with fixed answers and a fresh resumed activity, then drives the
 * SDK through c_2. It judges the results by three things: the delegate events collected in heard,
 * the requests the server recorded, and the views added to the activity's content. init must run
 * before any cache or show call. await pumps the main looper while polling, because callbacks are
 * posted to it. The last test goes through AdsManager instead, with both fills flags cleared.
 */
package com.chartboost.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import com.chartboost.sdk.d.WebViewContainer;
import com.velnenor.AdsManager;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Caches and shows the location "Start" through c_2 as the app calls it, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostTest {
    /**
     * One ad whose html uses a.png and whose asset list names it, so caching has to fetch a.png.
     * The server answers that request with three bytes.
     */
    private static final String AD = "{\"ad_id\":\"ad1\",\"html\":\"<img src='a.png'>\",\"assets\":[\"https://assets.example/a.png\"]}";

    /**
     * A thread-safe list, because delegate callbacks add to it while await and count read it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private AdServer server;
    private ActivityController<Activity> host;
    private Activity activity;

    @Before
    public void startSdk() throws Exception {
        server = AdServer.start();
        server.answer("/api/config", 200, "{}");
        server.answer("/interstitial/get", 200, AD);
        server.answer("/a.png", 200, "image/png", new byte[] {1, 2, 3});
        server.answer("/interstitial/show", 200, "{}");
        server.answer("/api/track", 200, "{}");
        // setup() takes the activity through create, start and resume, which lets the pause and
        // resume calls later change its state.
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
    }

    @After
    public void stopServer() {
        server.stop();
        // The fills flags are static, so they are reset after every test. Otherwise the test that
        // clears them would affect the tests after it.
        com.google.android.gms.ads.AdRequest.fills = true;
        com.facebook.ads.c.fills = true;
    }

    private void init() {
        c_2.a(activity, "app", "signature");
        // Each delegate method records one word plus the location, such as "cached Start", which
        // count() matches exactly.
        c_2.a(new f() {
            @Override public void a(String l) { heard.add("failed " + l); }
            @Override public void b(String l) { heard.add("cached " + l); }
            @Override public void c(String l) { heard.add("shown " + l); }
            @Override public void d(String l) { heard.add("dismissed " + l); }
            @Override public void e(String l) { heard.add("closed " + l); }
        });
        c_2.a(activity);
        c_2.b(activity);
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // This gives up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each
        // round so posted work runs. The final assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private long count(String event) {
        return heard.stream().filter(event::equals).count();
    }

    private boolean requested(String... parts) {
        // True only if a single recorded request contains every part, so parts spread across two
        // requests do not match.
        return server.requests().stream().anyMatch(r -> java.util.Arrays.stream(parts).allMatch(r::contains));
    }

    private void cacheStart() throws InterruptedException {
        init();
        c_2.b("Start");
        // Both conditions must hold together, so a second cached event would keep this waiting
        // until await fails.
        await(() -> c_2.a("Start") && count("cached Start") == 1);
    }

    private WebViewContainer shownAd() throws InterruptedException {
        c_2.c("Start");
        return lastAd();
    }

    private WebViewContainer lastAd() throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad is expected to be the newest child of the content view.
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof WebViewContainer);
        return (WebViewContainer) content.getChildAt(content.getChildCount() - 1);
    }

    private static WebViewClient client(WebViewContainer ad) {
        return shadowOf(ad.webView).getWebViewClient();
    }

    @Test
    public void cachingDownloadsTheAdAndItsAssets() throws Exception {
        cacheStart();
        assertEquals(1, count("cached Start"));
        assertTrue(requested("/interstitial/get?location=Start"));
        // Assets are expected under the cache dir's chartboost folder, named by the file name in
        // their URL.
        assertTrue(new File(activity.getCacheDir(), "chartboost/a.png").exists());
    }

    @Test
    public void failedLoadOrAssetTellsTheDelegate() throws Exception {
        // First comes an ad with neither html nor assets, then a good ad whose asset answers 404,
        // and both loads must fail.
        server.answer("/interstitial/get", 200, "{\"ad_id\":\"ad1\"}");
        init();
        c_2.b("Start");
        await(() -> count("failed Start") == 1);
        server.answer("/interstitial/get", 200, AD);
        server.answer("/a.png", 404, "");
        c_2.b("Start");
        await(() -> count("failed Start") == 2);
        assertFalse(c_2.a("Start"));
        assertEquals(0, count("cached Start"));
    }

    @Test
    public void showingRecordsTheImpressionRecachesAndCloses() throws Exception {
        cacheStart();
        WebViewContainer ad = shownAd();
        // A shown ad starts invisible and becomes visible only once its page has finished loading.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        client(ad).onPageFinished(ad.webView, "file://");
        // One finished page load is expected to produce the shown event, a second cached event
        // from a recache, and an ad-show track request.
        await(() -> count("shown Start") == 1 && count("cached Start") == 2 && requested("/api/track?", "event=ad-show", "ad_id=ad1"));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(requested("/interstitial/show?", "cached=0", "ad_id=ad1", "location=Start"));
        host.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing the host should load a URL containing onBackground into the WebView, and
        // resuming should load one containing onForeground.
        assertTrue(shadowOf(ad.webView).getLastLoadedUrl().contains("onBackground"));
        host.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ad.webView).getLastLoadedUrl().contains("onForeground"));
        // Returning true means the close URL is handled instead of loaded, and both the closed and
        // the dismissed events follow.
        assertTrue(client(ad).shouldOverrideUrlLoading(ad.webView, "chartboost://close"));
        await(() -> count("closed Start") == 1);
        assertEquals(1, count("dismissed Start"));
        assertNull(ad.getParent());
    }

    @Test
    public void webViewThatDoesNotLoadIsClosedAfterThreeSeconds() throws Exception {
        cacheStart();
        WebViewContainer ad = shownAd();
        // 2900 ms is just under the three-second limit, so no failure yet. The next 100 ms reaches
        // 3000 ms and the failure fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, count("failed Start"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> count("failed Start") == 1 && requested("/api/track?", "event=show-error", "location=Start"));
        assertNull(ad.getParent());
        // The failed show also leaves Start uncached.
        assertFalse(c_2.a("Start"));
    }

    @Test
    public void showWhileAnotherIsVisibleWaitsUntilItCloses() throws Exception {
        cacheStart();
        WebViewContainer first = shownAd();
        client(first).onPageFinished(first.webView, "file://");
        await(() -> count("cached Start") == 2);
        // A show while the first ad is on screen is expected to fail and leave nothing cached.
        c_2.c("Start");
        await(() -> count("failed Start") == 1);
        assertFalse(c_2.a("Start"));
        client(first).shouldOverrideUrlLoading(first.webView, "chartboost://close");
        await(() -> count("closed Start") == 1);
        // Once the first ad closes, a show adds a new container that is a different object from
        // the first.
        WebViewContainer second = shownAd();
        assertTrue(second != first);
    }

    @Test
    public void firstSessionBlocksShowsWhenTheConfigSaysSo() throws Exception {
        // The config turns interstitials off for the first session.
        server.answer("/api/config", 200, "{\"first_session_interstitials\":false}");
        init();
        c_2.b("Start");
        await(() -> requested("/interstitial/get"));
        c_2.c("Start");
        // Waits until the show has put a delayed task on the main looper.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // No failure after 900 ms and exactly one at 1000 ms, so the refusal is delivered one
        // second after the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, count("failed Start"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, count("failed Start"));
    }

    @Test
    public void adsManagerFlagsFollowTheCallbacks() throws Exception {
        com.google.android.gms.ads.AdRequest.fills = false;
        com.facebook.ads.c.fills = false;
        // These AdsManager flags are static and may still be set from earlier work, so they are
        // cleared before init.
        AdsManager.interstitialShowing = false;
        AdsManager.chartboostShowing = false;
        AdsManager.activity = activity;
        AdsManager.init(activity);
        await(() -> c_2.a("Start") && AdsManager.interstitialReady);
        // interstitialShowing must be true right after this call, before the page loads, while
        // chartboostShowing follows only after onPageFinished.
        AdsManager.showNextInterstitial("chartboost");
        assertTrue(AdsManager.interstitialShowing);
        WebViewContainer ad = lastAd();
        client(ad).onPageFinished(ad.webView, "file://");
        await(() -> AdsManager.chartboostShowing);
        client(ad).shouldOverrideUrlLoading(ad.webView, "chartboost://close");
        // Closing the ad clears both flags.
        await(() -> !AdsManager.chartboostShowing && !AdsManager.interstitialShowing);
    }
}
