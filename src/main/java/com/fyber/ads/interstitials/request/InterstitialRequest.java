/*
 * Base class for an interstitial request that goes through one mediation adapter. load stores the
 * ad request and creates a result future, submits it to the SDK, then hands off to the subclass's
 * init. The subclass later calls notifyResult, fail or failWithError; each clears resultCallback,
 * so the load outcome is delivered at most once. While the ad is shown, the impression, click,
 * close and error methods act on the stored ad and drop it when finished. Closing also resets the
 * global interstitial state to READY_TO_CHECK_OFFERS.
 */
package com.fyber.ads.interstitials.request;

import android.app.Activity;
import android.content.Context;

import com.fyber.SdkManager;
import com.fyber.ads.base.OfferState;
import com.fyber.ads.interstitials.CloseReason;
import com.fyber.ads.base.AdEvent;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.show.InterstitialAdRequest;
import com.fyber.ads.interstitials.show.InterstitialAdState;
import com.fyber.ads.interstitials.webview.CreativeType;
import com.fyber.exceptions.AdException;
import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.ResultFuture;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Future;

public abstract class InterstitialRequest<V extends MediationAdapter> {
    protected InterstitialAdRequest ad;
    protected V adapter;
    /**
     * A new one is created on each load and nulled after the first outcome, so later notifyResult
     * or fail calls deliver nothing.
     */
    protected ResultFuture<InterstitialAd, AdException> resultCallback;

    public InterstitialRequest(final V adapter) {
        this.adapter = adapter;
    }

    public abstract void init(final Context context);

    protected final void notifyResult() {
        // Delivery needs both a pending callback and an ad; the callback is cleared either way.
        if (resultCallback != null && ad != null) {
            resultCallback.deliver((InterstitialAd) ad.build());
        }
        resultCallback = null;
    }

    protected final void fail(final String message) {
        failWithError(message, message);
    }

    protected final void failWithError(final String error, final String message) {
        if (resultCallback != null) resultCallback.deliver(new AdException(error, message));
        resultCallback = null;
        // Dropping the ad as well makes later impression, click, close and error calls do nothing.
        ad = null;
    }

    public final Future<InterstitialAd> load(final Context context, final InterstitialAdRequest ad) {
        this.ad = ad;
        // The callback is set before init runs, so a subclass that calls notifyResult or fail
        // synchronously inside init still reaches it.
        resultCallback = new ResultFuture<>();
        final Future<InterstitialAd> result = SdkManager.getInstance().submit(resultCallback);
        init(context);
        return result;
    }

    public abstract void show(final Activity activity);

    protected final void reportImpression() {
        if (ad != null) ad.reportImpression();
    }

    public final void reportClick() {
        if (ad != null) ad.reportClick();
    }

    protected final void closeWithReason(final String message, final CloseReason newReason) {
        if (ad != null) {
            // This local snapshot lets the final check tell whether a listener replaced this.ad
            // during onClose.
            final InterstitialAdRequest ad = this.ad;
            final boolean clicked = ad.clicked;
            final boolean impressed = ad.impressed;

            // The state is reset before any listener runs, so listeners already see
            // READY_TO_CHECK_OFFERS.
            InterstitialAdState.setState(OfferState.READY_TO_CHECK_OFFERS);

            // Without an explicit reason, derive it from what the user did with a shown ad
            final CloseReason targetReason = clicked ? CloseReason.ReasonUserClickedOnAd : CloseReason.ReasonUserClosedAd;
            // An explicit newReason always wins. Otherwise, impressed and clicked gives
            // ReasonUserClickedOnAd, and impressed but not clicked gives ReasonUserClosedAd. Not
            // impressed gives ReasonUnknown whatever the click flag says.
            final CloseReason reason = newReason != null ? newReason :
                    impressed ? targetReason : CloseReason.ReasonUnknown;
            // The ShowClose event depends only on impression and click, not on whether a reason
            // was passed in.
            if (impressed && !clicked) ad.sendEventWithMessage(AdEvent.ShowClose, message);

            // The fallback listener hears the close before the main listener.
            if (ad.fallbackListener != null) {
                ad.fallbackListener.onClose(reason);
            }
            if (ad.listener != null) {
                ad.listener.onClose(reason);
            }
            // A listener may have started loading the next ad already; only this close's ad is
            // cleared.
            if (this.ad == ad) {
                this.ad = null;
            }
        }
    }

    /**
     * Same as reportErrorWithDetails with null details.
     */
    public final void reportError(final String errorCode) {
        reportErrorWithDetails(errorCode, null);
    }

    protected final void reportErrorWithDetails(final String errorCode, final String details) {
        final InterstitialAdRequest reported = ad;
        if (ad != null) {
            ad.reportError(errorCode, details);
        }
        // As on close, a listener may have started loading the next ad already.
        if (ad == reported) {
            ad = null;
        }
    }

    protected final Map<String, Object> getAdParams() {
        // Without an ad this returns an empty immutable map rather than null.
        return ad != null ? ad.getParams() : Collections.<String, Object>emptyMap();
    }

    protected final CreativeType getCreativeType() {
        // Without an ad, "" falls to UNDEFINED; so does a missing key or a value that is not a
        // String (null). Matching is case-sensitive.
        final String creativeType = ad != null ? ad.getParam("creative_type", String.class) : "";
        if (creativeType == null) return CreativeType.UNDEFINED;
        switch (creativeType) {
            case "video":
                return CreativeType.VIDEO;
            case "static":
                return CreativeType.STATIC;
            default:
                return CreativeType.UNDEFINED;
        }
    }
}
