/*
 * Exercises InterstitialRequester and VideoRequester against a local ad server. Each request gets
 * a callback object, and Heard writes every callback it gets, in order, into the shared heard list
 * that the tests compare. setUp clears credentials and resets the static interstitial and video
 * states, since they persist between tests. start() supplies the app id and token through a_2; a
 * request made before it reports SDK_NOT_STARTED. awaitHeard pumps the main looper until the
 * expected number of callbacks arrive, and awaitRequest polls the server's request log for the
 * tracking events.
 */
package com.fyber.requester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fyber.SdkManager;
import com.fyber.a_2;
import com.fyber.ads.Ad;
import com.fyber.ads.AdError;
import com.fyber.ads.AdFormat;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.CloseReason;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialListener;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.RewardedVideoClient;
import com.fyber.ads.videos.VideoClientState;
import com.fyber.mediation.MediationAdapterStarter;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class FyberRequestsTest {
    private AdServer server;
    private Activity activity;
    /**
     * All Heard instances share this list, so the ad from a request and the later show callbacks
     * end up in one sequence.
     */
    private final List<Object> heard = new ArrayList<Object>();

    /** Hears every callback of both kinds, in order. */
    private final class Heard implements InterstitialCallback, RewardedCallback, InterstitialListener {
        public void onAdAvailable(Ad ad) { heard.add(ad); }
        public void onAdAvailable(AdFormat format) { heard.add(format); }
        public void onIntentReady(Intent intent) { heard.add(intent); }
        public void onError(RequestError error) { heard.add(error); }
        public void onAdError(AdError error) { heard.add(error); }
        public void onImpression() { heard.add("impression"); }
        public void onClick() { heard.add("click"); }
        public void onClose(CloseReason reason) { heard.add(reason); }
        public void onError(String error) { heard.add(error); }
    }

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing credentials makes a request without start() fail as not started.
        SdkManager.getSdkHandler().credentials = null;
        // These states are static; resetting them keeps a test that left an ad ready or a request
        // running from affecting the next.
        InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
        RewardedVideoClient.INSTANCE.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
        RewardedVideoClient.INSTANCE.webView = null;
        MediationAdapterStarter.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        a_2.a("app-1", activity).a("token-0123456789abcdef").a();
    }

    /** Runs the main thread until count callbacks were heard. */
    private void awaitHeard(int count) throws InterruptedException {
        // Up to 500 rounds of idle and 10 ms sleep. The final idle runs callbacks posted late, and
        // the exact count check also catches extra callbacks; the message prints what was heard.
        for (int i = 0; i < 500 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(heard.toString(), count, heard.size());
    }

    private void awaitRequest(String text) throws InterruptedException {
        // This loop only sleeps and does not idle the looper. The server's request list is matched
        // as one string.
        for (int i = 0; i < 500 && !server.requests().toString().contains(text); i++) Thread.sleep(10);
        assertTrue(server.requests().toString(), server.requests().toString().contains(text));
    }

    private InterstitialAd loadInterstitial() throws InterruptedException {
        start();
        // The ad's html holds a link, which the click-through test follows.
        server.answer("/interstitial", 200, "{\"ads\":[{\"provider_type\":\"fyber\",\"ad_id\":\"ad-7\","
                + "\"html\":\"<a href='https://example.com/offer'>Offer</a>\"}]}");
        server.answer("/events", 200, "{}");
        new InterstitialRequester(new Heard()).request(activity);
        awaitHeard(1);
        assertEquals(OfferState.READY_TO_SHOW_OFFERS, InterstitialAdState.getState());
        // The first callback of a successful request is the InterstitialAd itself.
        return (InterstitialAd) heard.get(0);
    }

    @Test
    public void interstitialIsRequestedShownAndClickedThrough() throws Exception {
        // The second Heard writes to the same list, so the show callbacks follow the ad at index
        // 0.
        loadInterstitial().withListener(new Heard()).show(activity);
        // the dialog's content holds the ad view, which holds the web view
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // A tap on the link is simulated by calling the web view client directly with the link's
        // URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/offer");
        // Four entries are expected: the ad, then impression, click and a close for the click.
        awaitHeard(4);
        assertEquals(Arrays.asList("impression", "click", CloseReason.ReasonUserClickedOnAd), heard.subList(1, 4));
        // The click opens the link through the activity, and the offer state returns to
        // READY_TO_CHECK_OFFERS so a new request can start.
        assertEquals("https://example.com/offer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(OfferState.READY_TO_CHECK_OFFERS, InterstitialAdState.getState());
        awaitRequest("event=ShowImpression");
        awaitRequest("event=ShowClick");
    }

    @Test
    public void closingAShownInterstitialWithoutClickIsAUserClose() throws Exception {
        loadInterstitial().withListener(new Heard()).show(activity);
        // Dismissing without a click gives three entries: the ad, the impression and a user close.
        ShadowDialog.getLatestDialog().dismiss();
        awaitHeard(3);
        assertEquals(Arrays.asList("impression", CloseReason.ReasonUserClosedAd), heard.subList(1, 3));
        awaitRequest("event=ShowClose");
    }

    @Test
    public void aRewardedCallbackGetsTheIntentThatShowsTheInterstitial() throws Exception {
        start();
        server.answer("/interstitial", 200, "{\"ads\":[{\"provider_type\":\"fyber\",\"ad_id\":\"ad-7\",\"html\":\"<p>ad</p>\"}]}");
        // A rewarded callback gets an Intent instead of an Ad object.
        new InterstitialRequester(new RewardedCallback() {
            public void onIntentReady(Intent intent) { heard.add(intent); }
            public void onAdAvailable(AdFormat format) { heard.add(format); }
            public void onError(RequestError error) { heard.add(error); }
            public void onAdError(AdError error) { heard.add(error); }
        }).request(activity);
        awaitHeard(1);
        // Launching the interstitial activity with that intent shows a dialog whose web view holds
        // the ad's html.
        Robolectric.buildActivity(HeyzapInterstitialActivity.class, (Intent) heard.get(0)).setup();
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("<p>ad</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void interstitialRequestErrorsReachTheCallback() throws Exception {
        // Expected in order: a null context, a request before start(), a MarkerCallback refused as
        // the wrong type, a request while another is running, and a server error of 500.
        new InterstitialRequester(new Heard()).request(null);
        new InterstitialRequester(new Heard()).request(activity);
        start();
        new InterstitialRequester(new MarkerCallback() {
            public void onError(RequestError error) { heard.add(error); }
            public void onAdError(AdError error) { heard.add(error); }
        }).request(activity);
        // While the state is REQUESTING_OFFERS, a new request is refused with
        // UNABLE_TO_REQUEST_ADS. The state is set back before the next request.
        InterstitialAdState.setState(OfferState.REQUESTING_OFFERS);
        new InterstitialRequester(new Heard()).request(activity);
        InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
        server.answer("/interstitial", 500, "{}");
        new InterstitialRequester(new Heard()).request(activity);
        awaitHeard(5);
        assertEquals(Arrays.asList(RequestError.NULL_CONTEXT_REFERENCE, RequestError.SDK_NOT_STARTED, RequestError.MISMATCH_CALLBACK_TYPE,
                RequestError.UNABLE_TO_REQUEST_ADS, RequestError.ERROR_REQUESTING_ADS), heard);
        // a failed request lets the next one start
        assertEquals(OfferState.READY_TO_CHECK_OFFERS, InterstitialAdState.getState());
    }

    @Test
    public void videoOffersGiveAnIntentNoOffersTheFormatAndServerErrorsAnError() throws Exception {
        start();
        // One video offer yields an intent for RewardedVideoActivity, an empty offer list yields
        // the REWARDED_VIDEO format, and a 500 yields ERROR_REQUESTING_ADS.
        server.answer("/videos", 200, "{\"offers\":[{\"html\":\"<p>video</p>\"}]}");
        new VideoRequester(new Heard()).request(activity);
        awaitHeard(1);
        assertEquals(RewardedVideoActivity.class.getName(), ((Intent) heard.get(0)).getComponent().getClassName());
        server.answer("/videos", 200, "{\"offers\":[]}");
        new VideoRequester(new Heard()).request(activity);
        awaitHeard(2);
        assertEquals(AdFormat.REWARDED_VIDEO, heard.get(1));
        server.answer("/videos", 500, "");
        new VideoRequester(new Heard()).request(activity);
        awaitHeard(3);
        assertEquals(RequestError.ERROR_REQUESTING_ADS, heard.get(2));
    }
}
