/*
 * Requests a rewarded video through the shared RewardedVideoClient singleton for a
 * RewardedCallback. request runs the common checks and copies placement, custom parameters,
 * currency requester and engagement flag into the client. It then installs this requester's
 * adapter as listener, creates the client's web view if needed and starts an OffersRequestTask on
 * the SDK executor. Results come back through the adapter; the stored context is what
 * OfferReadyRunnable uses to build the intent.
 */
package com.fyber.requester;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.fyber.SdkManager;
import com.fyber.ads.videos.OffersRequestTask;
import com.fyber.ads.videos.RewardedVideoClient;
import com.fyber.ads.videos.VideoClientState;
import com.fyber.ads.videos.WebViewCreator;
import com.fyber.credentials.AppCredentials;
import com.fyber.utils.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Class that handles all rewarded video loading functionality.
 */
public final class VideoRequester extends Requester<VideoRequester>
{
    /** The Application Context to be used to launch an activity. */
    Context context;

    /**
     * Created on the first request and reused afterwards, so every request from this requester
     * installs the same listener object on the client.
     */
    private VideoCallbackAdapter callbackAdapter;

    @Override
    protected VideoRequester getRequester()
    {
        return this;
    }

    /**
     * Requests a rewarded video ad.
     *
     * <p>
     * If an ad is available the {@link RewardedCallback#onIntentReady(android.content.Intent)} method will be called.
     * The intent provided can be run to start a rewarded video ad.
     * </p>
     */
    public final void request(Context context)
    {
        if (canRequest(context))
        {
            // Checked again inside the try block just before querying, after the state changes
            // made below.
            boolean isReadyForRequests = RewardedVideoClient.INSTANCE.canRequestOffers();

            // Stored even when the request is then refused; OfferReadyRunnable later reads it to
            // build the video activity intent.
            this.context = context;
            if (isReadyForRequests)
            {

                /* If the requester contains properties to be updated. Update them. */

                HashMap<String, String> customParameters = getMapParam("CUSTOM_PARAMS_KEY");
                String placementId = getStringParam("PLACEMENT_ID_KEY");
                // Taken from the parameters when present, otherwise from the SDK settings; unlike
                // the other values, it is assigned without a state check.
                Boolean shouldNotifyOnUserEngaged = getBooleanParam("SHOULD_NOTIFY_ON_USER_ENGAGED");
                // getParam has no settings fallback for this key, so this is null unless a
                // CURRENCY_REQUESTER entry was put into the parameters.
                CurrencyRequester currencyRequester = (CurrencyRequester) getParam("CURRENCY_REQUESTER");

                RewardedVideoClient.INSTANCE.shouldNotifyOnUserEngaged = shouldNotifyOnUserEngaged;

                RewardedVideoClient videoClient = RewardedVideoClient.INSTANCE;
                // Each of the three checks re-reads the state, since the branch before it may have
                // moved the client to MUST_QUERY_SERVER_FOR_OFFERS; a refused check only logs and
                // leaves the old value.
                if (videoClient.state.canChangeParameters)
                {
                    videoClient.customParameters = customParameters;
                    videoClient.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
                }
                else
                {
                    Logger.warn("RewardedVideoClient",
                            "Cannot change custom parameters while a request to the server is going on or an offer is being presented to the user.");
                }

                if (videoClient.state.canChangeParameters)
                {
                    videoClient.currencyRequester = currencyRequester;
                    videoClient.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
                }
                else
                {
                    Logger.warn("RewardedVideoClient",
                            "Cannot change the currency ID while a request to the server is going on or an offer is being presented to the user.");
                }

                if (videoClient.state.canChangeParameters)
                {
                    videoClient.placementId = placementId;
                    videoClient.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
                }
                else
                {
                    Logger.warn("RewardedVideoClient",
                            "Cannot change the placement ID while a request to the server is going on or an offer is being presented to the user.");
                }

                if (this.callbackAdapter == null)
                {
                    this.callbackAdapter = new VideoCallbackAdapter(this);
                }
                // Set even when the parameter updates were refused.
                videoClient.listener = this.callbackAdapter;

                /* Request the offers from the client. */

                try
                {
                    RewardedVideoClient client = RewardedVideoClient.INSTANCE;
                    AppCredentials credentials = SdkManager.getSdkHandler().credentials;
                    if (client.canRequestOffers())
                    {
                        // Built once and reused while the client still holds it.
                        if (client.webView == null)
                        {
                            client.context = context;
                            client.webViewLoaded = false;
                            Callable<WebView> webViewCreator = new WebViewCreator(client);
                            // The web view has to be created on the main thread
                            if (Looper.myLooper() == Looper.getMainLooper())
                            {
                                client.webView = webViewCreator.call();
                            }
                            else
                            {
                                // Off the main thread the creator is submitted to the SDK handler
                                // and get() blocks until the view exists; a failure from the
                                // creator or the wait lands in the catch below.
                                client.webView = SdkManager.getSdkHandler().submit(webViewCreator).get();
                            }
                            client.webView.setContentDescription("videoPlayerWebview");
                        }
                        client.adAvailable = false;
                        client.setState(VideoClientState.QUERYING_SERVER_FOR_OFFERS);
                        // Each query gets a fresh random request id.
                        client.requestId = UUID.randomUUID().toString();
                        OffersRequestTask requestTask = new OffersRequestTask(client, credentials);
                        SdkManager.getSdkHandler().execute(requestTask);
                    }
                    else
                    {
                        Logger.warn("RewardedVideoClient",
                                "RewardedVideoClient cannot request offers at this point. It might be requesting offers right now or an offer might be currently being presented to the user.");
                    }
                }
                catch (Exception e)
                {
                    // Any failure here, web view creation included, is logged with its stack trace
                    // and reported to the callback as UNKNOWN_ERROR.
                    Logger.error("RewardedVideoRequester", "something went wrong with the video request: " + Arrays.toString(e.getStackTrace()));
                    fail(RequestError.UNKNOWN_ERROR);
                }
            }
            else
            {
                // The client refused new requests before any parameter was touched; only the
                // context was stored.
                fail(RequestError.UNABLE_TO_REQUEST_ADS);
            }
        }
    }

    /**
     * Default constructor.
     */
    public VideoRequester(Callback callback)
    {
        super(callback);
    }

    @Override
    protected boolean isCallbackTypeValid()
    {
        // Only RewardedCallback is accepted, since results arrive through onIntentReady and
        // onAdAvailable(AdFormat).
        return callback instanceof RewardedCallback;
    }
}
