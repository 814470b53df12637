/*
 * Drives the mediation test screen end to end under Robolectric. setUp configures two networks,
 * opens the settings activity and lets the SDK launch MediationTestActivity over it, then waits
 * for the report and the row list. Tests read and tap views through the texts and click walkers,
 * open a network's TestPanel by clicking its row, and read that panel's log after idling the main
 * looper. The adapter's static fills flag decides whether fetches and banners succeed, so tests
 * flip it to reach the failure paths. tearDown waits for the heyzap fetches begun in setUp,
 * because their static fetchers outlive each test.
 */
package com.fyber.mediation.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fyber.mediation.MediationConfigProvider;
import com.fyber.mediation.vungle.VungleMediationAdapter;
import com.heyzap.ads.IntentAdFetcher;
import com.heyzap.ads.InterstitialAdFetcher;
import com.heyzap.sdk.ads.AdsRefresher;
import com.heyzap.sdk.ads.AdsSdk;
import com.heyzap.sdk.ads.InterstitialAds;
import com.heyzap.sdk.ads.MediationTestActivity;
import com.heyzap.sdk.core.HostActivity;
import com.velnenor.ui.settings.MainSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class MediationTestScreenTest {
    private AdServer server;
    private MediationTestActivity activity;

    /**
     * Vungle is configured and started by the settings' SDK start; AdColony only configured; the
     * other networks missing. The SDK's call opens the screen over the settings. The stand-in ad
     * server answers heyzap's credentials, so that no retry of the start outlives the test. Each
     * test starts the SDK anew, as the app does once a process.
     */
    @Before
    public void setUp() throws Exception {
        ((AtomicReference<?>) heyzap(AdsSdk.class, "startFuture")).set(null);
        server = AdServer.start();
        server.answer("/mediation/credentials/android/com.keyboards.animekeyboard", 200, "{\"app_id\":\"app-1\",\"security_token\":\"token-0123456789abcdef\"}");
        MediationConfigProvider.addRuntimeConfigs("vungle", "app_id", "app-1");
        MediationConfigProvider.addRuntimeConfigs("adcolony", "client.options", "store:amazon");
        // fills is static, and tests set it to false; without this reset a later test would start
        // with ads that never fill.
        VungleMediationAdapter.fills = true;
        // setup() takes the settings activity through create, start and resume before it is used
        // as the launching context.
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        HostActivity.startTestActivity(settings);
        // Idling runs the work posted to the main thread, so the start of the test activity is
        // recorded before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the recorded intent, so the test activity is built just as
        // the settings activity asked for it.
        activity = Robolectric.buildActivity(MediationTestActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Both checks are needed: the report can exist before testContainer has been added to a
        // parent.
        await(() -> activity.mediationReport != null && activity.testContainer.getParent() != null);
    }

    /**
     * Lets the heyzap fetches that the start began end: they finish on the main thread, and one
     * cut off would hold a pool thread and refuse the later tests' fetches.
     */
    @After
    public void stopServer() throws Exception {
        // The fetchers are private statics, so they are reached by reflection rather than through
        // a getter.
        InterstitialAdFetcher interstitials = (InterstitialAdFetcher) heyzap(InterstitialAds.class, "interstitialCache");
        IntentAdFetcher videos = (IntentAdFetcher) heyzap(AdsRefresher.class, "refresher");
        await(() -> interstitials.getFuture().isDone() && videos.getFuture().isDone());
        server.stop();
    }

    /**
     * field.get(null) reads a static field; for an instance field it throws NullPointerException.
     * setAccessible lets private fields be read.
     */
    private static Object heyzap(Class<?> holder, String name) throws Exception {
        Field field = holder.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 1000 rounds of idle plus 10 ms sleep, so about ten seconds. The
        // assertion after it checks the condition once more, so a condition that turns true on the
        // last round still passes.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the visible views, in order. */
    private static void texts(View view, List<String> into) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
        // children never add text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        // The instanceof test sits in the loop condition, so a view that is not a group runs the
        // loop zero times. The walk is depth first, and a parent's own text comes before its
        // children's.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static List<String> texts(View view) {
        List<String> into = new ArrayList<String>();
        texts(view, into);
        return into;
    }

    /** Taps the visible button with this text. */
    private static void click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Every visible button with matching text is clicked, not only the first, and the walk
        // goes on into its children.
        if (view instanceof Button && ((Button) view).getText().equals(text)) view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * A row is clicked only when one of its texts equals the name exactly, so "Vungle" does not
     * match "Vungle banner". The method returns whatever testPanel the clicks leave set on the
     * activity.
     */
    private TestPanel open(String network) {
        for (int i = 0; i < activity.testContainer.content.getChildCount(); i++) {
            View row = activity.testContainer.content.getChildAt(i);
            if (texts(row).contains(network)) row.performClick();
        }
        return activity.testPanel;
    }

    private String log(TestPanel panel) {
        // Idling first lets log lines posted to the main thread appear before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return panel.logView.logText.getText().toString();
    }

    @Test
    public void listsARowPerEnabledOrFoundAdapterWithItsLabelAndColour() {
        ViewGroup rows = activity.testContainer.content;
        // Ten rows; the first is AdColony and the last is Vungle, while Flurry is neither enabled
        // nor found and gets no row.
        assertEquals(10, rows.getChildCount());
        assertEquals(List.of("off", "AdColony"), texts(rows.getChildAt(0)));
        assertEquals(List.of("on", "Vungle"), texts(rows.getChildAt(9)));
        assertFalse(texts(rows).contains("Flurry"));
        // The status label is the first child of the row's first child group.
        TextView on = (TextView) ((ViewGroup) ((ViewGroup) rows.getChildAt(9)).getChildAt(0)).getChildAt(0);
        TextView off = (TextView) ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // OR with 0xFF000000 forces the alpha byte to full so only the colour is compared: for
        // example 0x8000FF00 becomes 0xFF00FF00, which is Color.GREEN.
        assertEquals(Color.GREEN, ((ColorDrawable) on.getBackground()).getColor() | 0xFF000000);
        assertEquals(Color.RED, ((ColorDrawable) off.getBackground()).getColor() | 0xFF000000);
        assertTrue(activity.mediationReport.configsLoaded);
    }

    @Test
    public void aRowOpensThePanelOfItsAdapterWithItsStatusAndModes() throws Exception {
        TestPanel panel = open("AdColony");
        // The panel becomes the first child of the activity's content view.
        assertSame(panel, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // AdColony is configured but has no SDK, so it does not start. No mode is preselected (id
        // -1) and Fetch is hidden.
        assertEquals(List.of("SDK Missing", "Configuration present", "SDK Failed to start", "AdColony",
                "Interstitial", "Rewarded", "Banner"), texts(panel).subList(0, 7));
        assertEquals(-1, panel.modeGroup.getCheckedRadioButtonId());
        assertFalse(panel.fetchButton.isShown());

        panel = open("Vungle");
        assertEquals(List.of("SDK Available", "Configuration present", "SDK Started Successfully"),
                texts(panel).subList(0, 3));
        // For the started adapter, interstitial is checked, banner can be picked, rewarded is
        // disabled, and Fetch is shown.
        assertTrue(panel.interstitialButton.isChecked());
        assertTrue(panel.bannerButton.isEnabled());
        assertFalse(panel.rewardedButton.isEnabled());
        assertTrue(panel.fetchButton.isShown());
        panel.logView.appendLog("hello");
        // Each log entry gets an [HH:MM:SS] prefix and ends with a newline.
        assertTrue(log(panel).matches("\\[\\d\\d:\\d\\d:\\d\\d] hello\n"));
    }

    @Test
    public void fetchLogsTheOutcomeAndShowShowsTheInterstitial() throws Exception {
        TestPanel panel = open("Vungle");
        click(panel, "Fetch");
        // The success line is logged after the fetch finishes, so the test polls for it; the
        // "Fetching Interstitial" line comes earlier.
        await(() -> log(panel).contains("InterstitialAd fetched successfully"));
        assertTrue(log(panel).contains("Fetching Interstitial, ad currently"));
        click(panel, "Show");
        // Show opens a dialog whose visible texts are the ad label and a Close button.
        assertEquals(List.of("Vungle interstitial", "Close"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // With fills false, the next fetch logs a failure instead of a success.
        VungleMediationAdapter.fills = false;
        click(panel, "Fetch");
        await(() -> log(panel).contains("InterstitialAd failed to fetch: No ad returned"));
    }

    @Test
    public void bannerShowDisplaysTheBannerHideDestroysItAFailedFillFreesTheSlot() throws Exception {
        TestPanel panel = open("Vungle");
        // In banner mode Fetch is hidden, and Show loads and displays the banner directly.
        panel.bannerButton.performClick();
        assertFalse(panel.fetchButton.isShown());
        click(panel, "Show");
        await(() -> panel.bannerContainer.getChildCount() == 1);
        assertEquals(List.of("Vungle banner"), texts(panel.bannerContainer));
        // A second Show while a banner is displayed is refused and only logged.
        click(panel, "Show");
        assertTrue(log(panel).contains("Banner display in progress, aborting display attempt"));
        click(panel, "Hide");
        assertTrue(log(panel).contains("Destroying Banner"));
        assertEquals(0, panel.bannerContainer.getChildCount());

        VungleMediationAdapter.fills = false;
        click(panel, "Show");
        // A failed fill must clear currentBanner as well as log, or the slot would stay taken and
        // block the next Show.
        await(() -> log(panel).contains("Banner failed to fill") && panel.currentBanner.get() == null);
        assertEquals(0, panel.bannerContainer.getChildCount());
    }

    @Test
    public void aLoadThatFailsAfterHideLeavesTheNextBannerShown() throws Exception {
        TestPanel panel = open("Vungle");
        panel.bannerButton.performClick();
        CompletableFuture<Object> staleLoad = new CompletableFuture<Object>();
        // The stale holder is set as current, as if a Show had begun it, and its load task blocks
        // on staleLoad.
        BannerHolder stale = new BannerHolder();
        panel.currentBanner.set(stale);
        Thread loading = new Thread(new BannerLoadTask(panel, stale, staleLoad));
        loading.start();
        // WAITING means the load thread is parked on the uncompleted future, so the Hide and Show
        // below happen while it is in flight.
        await(() -> loading.getState() == Thread.State.WAITING);
        click(panel, "Hide");
        shadowOf(Looper.getMainLooper()).idle();
        click(panel, "Show");
        await(() -> panel.bannerContainer.getChildCount() == 1);

        // Finishing the stale load only now checks that its late result neither removes the newer
        // banner nor clears currentBanner. The join and idle make sure anything the task posted
        // has run before the asserts.
        staleLoad.complete(null);
        loading.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, panel.bannerContainer.getChildCount());
        assertNotNull(panel.currentBanner.get());
    }
}
