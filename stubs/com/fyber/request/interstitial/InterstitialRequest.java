/*
 * Stand-in for the fyber SDK's interstitial request: asks the ad server for interstitials, has
 * the first one's adapter load it, and tells the dispatcher: onAdAvailable with the ad (a
 * RewardedCallback's onIntentReady with the intent that shows it), with the format when there is
 * none, onAdError when the adapter cannot load it, onError when the server fails.
 */
package com.fyber.request.interstitial;

import android.content.Context;
import android.content.Intent;

import com.fyber.SdkManager;
import com.fyber.ads.Ad;
import com.fyber.ads.AdError;
import com.fyber.ads.AdFormat;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.show.InterstitialAdRequest;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.fyber.f.handler.HandlerDispatcher;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.MediationManager;
import com.fyber.request.Response;
import com.fyber.requester.InterstitialCallback;
import com.fyber.requester.RequestError;
import com.fyber.requester.RewardedCallback;
import com.fyber.utils.ServerRequest;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InterstitialRequest {
    private static final int LOAD_SECONDS = 30;

    private final InterstitialRequestBuilder builder;

    public InterstitialRequest(final InterstitialRequestBuilder builder) {
        this.builder = builder;
    }

    public void execute(final Context context) {
        final Context appContext = context.getApplicationContext();
        SdkManager.getSdkHandler().execute(new Runnable() {
            @Override
            public void run() {
                request(appContext);
            }
        });
    }

    private void request(final Context context) {
        final HandlerDispatcher dispatcher = (HandlerDispatcher) builder.dispatcher();
        final ServerRequest params = builder.request();
        params.identifier = UUID.randomUUID().toString();
        try {
            final Response response = params.execute();
            if (!response.isSuccessful()) throw new IOException("The ad server answered " + response.statusCode);
            final JSONArray ads = new JSONObject(response.body).optJSONArray("ads");
            if (ads == null || ads.length() == 0) {
                InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
                dispatcher.onAdAvailable(AdFormat.INTERSTITIAL);
                return;
            }
            final JSONObject offer = ads.getJSONObject(0);
            final InterstitialAdRequest ad = new InterstitialAdRequest(offer.getString("provider_type"), offer.getString("ad_id"), params.identifier);
            ad.placementId = params.placementId;
            ad.addObjectParam("html", offer.optString("html")).addObjectParam("creative_type", offer.optString("creative_type"));
            final MediationAdapter adapter = MediationManager.INSTANCE.getAdapter(ad.id);
            if (adapter == null) throw new ExecutionException(new IllegalStateException("No adapter for " + ad.id));
            // the adapter loads on the main thread; an ad that does not load in time is an ad error
            final Ad loaded = (Ad) adapter.getInterstitialRequest().load(context, ad).get(LOAD_SECONDS, TimeUnit.SECONDS);
            InterstitialAdState.setCurrentAd(ad);
            InterstitialAdState.setState(OfferState.READY_TO_SHOW_OFFERS);
            if (dispatcher instanceof InterstitialCallback) {
                ((InterstitialCallback) dispatcher).onAdAvailable(loaded);
            } else {
                // The activity shows the current ad.
                ((RewardedCallback) dispatcher).onIntentReady(new Intent(context, HeyzapInterstitialActivity.class));
            }
        } catch (IOException | JSONException e) {
            InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
            dispatcher.onError(RequestError.ERROR_REQUESTING_ADS);
        } catch (ExecutionException | TimeoutException e) {
            InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
            dispatcher.onAdError(new AdError(e instanceof ExecutionException ? e.getCause().getMessage() : "The ad did not load in time"));
        } catch (InterruptedException e) {
            InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);
            dispatcher.onError(RequestError.UNKNOWN_ERROR);
        }
    }
}
