/*
 * Requests an interstitial ad for a callback implementing InterstitialCallback or
 * RewardedCallback. request runs the shared checks, then requires the global interstitial state to
 * be ready, marks it as requesting, and reads the placement and custom parameters set through the
 * Requester builders. It then wraps the callback and handler in a matching dispatcher and runs an
 * InterstitialRequest; refusals are reported through fail.
 */
package com.fyber.requester;

import android.content.Context;

import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.fyber.request.interstitial.InterstitialRequest;
import com.fyber.request.interstitial.InterstitialRequestBuilder;
import com.fyber.f.handler.HandlerAdListener;
import com.fyber.f.handler.HandlerDispatcher;
import com.fyber.f.handler.HandlerIntentListener;

import java.util.HashMap;

/**
 * Class that handles all interstitial loading functionality.
 */
public final class InterstitialRequester extends Requester<InterstitialRequester>
{
    /**
     * Default constructor.
     */
    public InterstitialRequester(Callback callback)
    {
        super(callback);
    }

    @Override
    protected boolean isCallbackTypeValid()
    {
        // Either callback kind is accepted; canRequest reports MISMATCH_CALLBACK_TYPE for anything
        // else, such as a plain MarkerCallback.
        return callback instanceof RewardedCallback || callback instanceof InterstitialCallback;
    }

    @Override
    protected InterstitialRequester getRequester()
    {
        return this;
    }

    /**
     * Requests an ad.
     *
     * <p> The result is delivered to
     * {@link InterstitialCallback} or
     * {@link RewardedCallback},
     * depending on the type of callback specified in the
     * constructor of this instance.
     * </p>
     */
    public final void request(Context context)
    {
        if (canRequest(context))
        {
            if (InterstitialAdState.getState().ready)
            {
                // Set before the request is built, so a second call made meanwhile sees this state
                // in its ready check.
                InterstitialAdState.setState(OfferState.REQUESTING_OFFERS);

                // Null unless withCustomParams was called with a non-empty map, because getParam
                // has no settings fallback for this key.
                HashMap<String, String> customParameters = getMapParam("CUSTOM_PARAMS_KEY");
                String placementId = this.getStringParam("PLACEMENT_ID_KEY");
                HandlerDispatcher handlerDispatcher;
                // A callback implementing both interfaces takes this branch and receives ads
                // rather than intents; isCallbackTypeValid makes the cast in the else branch hold.
                if (callback instanceof InterstitialCallback) {
                    handlerDispatcher = new HandlerAdListener((InterstitialCallback) callback, handler);
                } else {
                    handlerDispatcher = new HandlerIntentListener((RewardedCallback) callback, handler);
                }

                InterstitialRequestBuilder builder = new InterstitialRequestBuilder()
                        .withCallback(handlerDispatcher)
                        .withParams(customParameters)
                        .withId(placementId);

                new InterstitialRequest(builder).execute(context);

            }
            else
            {
                fail(RequestError.UNABLE_TO_REQUEST_ADS);
            }
        }
    }
}
