/*
 * Stand-in for the fyber SDK's offers request: asks the ad server for video offers and loads the
 * first offer's html into the client's web view. Offers make the client ready to show; none send
 * it back to querying; a failed request is a video error.
 */
package com.fyber.ads.videos;

import com.fyber.SdkManager;
import com.fyber.credentials.AppCredentials;
import com.fyber.request.Response;
import com.fyber.utils.ServerRequest;
import com.fyber.utils.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class OffersRequestTask implements Runnable {
    private final RewardedVideoClient client;
    private final AppCredentials credentials;

    public OffersRequestTask(RewardedVideoClient client, AppCredentials credentials) {
        this.client = client;
        this.credentials = credentials;
    }

    @Override
    public void run() {
        ServerRequest request = ServerRequest.create(UrlBuilder.forPath("videos"), credentials)
                .withParams(client.customParameters);
        request.identifier = client.requestId;
        request.placementId = client.placementId;
        request.signed = true;
        try {
            Response response = request.execute();
            if (!response.isSuccessful()) throw new IOException("The ad server answered " + response.statusCode);
            JSONArray offers = new JSONObject(response.body).optJSONArray("offers");
            if (offers == null || offers.length() == 0) {
                client.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
                client.listener.onOffersResult(false);
                return;
            }
            final String html = offers.getJSONObject(0).optString("html");
            SdkManager.getSdkHandler().submit(new Callable<Void>() {
                @Override
                public Void call() {
                    client.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    client.webViewLoaded = true;
                    return null;
                }
            }).get(30, TimeUnit.SECONDS);
            client.adAvailable = true;
            client.setState(VideoClientState.READY_TO_SHOW_OFFERS);
            client.listener.onOffersResult(true);
        } catch (Exception e) {
            client.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
            client.listener.onVideoError(VideoRequestStatus.ERROR);
        }
    }
}
