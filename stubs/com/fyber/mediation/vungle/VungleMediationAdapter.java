/*
 * Stand-in for the one network adapter the app bundles, under the name the status scanner looks
 * for: its interstitial loads at once and shows the placeholder interstitial, its banner mediation
 * answers with the placeholder banner, or both fail while fills is false.
 */
package com.fyber.mediation.vungle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adnetwork.Placeholder;
import com.fyber.ads.banners.mediation.MediationBanner;
import com.fyber.ads.banners.mediation.MediationRequest;
import com.fyber.ads.interstitials.request.InterstitialRequest;
import com.fyber.mediation.MediationAd;
import com.fyber.mediation.MediationAdapter;
import com.heyzap.sdk.ads.AdsSdk;

public final class VungleMediationAdapter extends MediationAdapter {
    public static boolean fills = true;

    private final InterstitialRequest<VungleMediationAdapter> interstitial = new InterstitialRequest<VungleMediationAdapter>(this) {
        @Override
        public void init(Context context) {
            if (fills) notifyResult(); else fail("no fill");
        }

        @Override
        public void show(Activity activity) {
            Placeholder.interstitial(activity, "Vungle interstitial", 0xFF6A1B9A, new Runnable() {
                @Override
                public void run() {
                    closeWithReason(null, null);
                }
            });
        }
    };

    @Override
    public InterstitialRequest getInterstitialRequest() {
        return interstitial;
    }

    @Override
    public String getName() {
        return "Vungle";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public MediationRequest<MediationAd> getBannerMediationAdapter() {
        return new MediationRequest<MediationAd>() {
            @Override
            protected boolean isAvailable() {
                // The SDK's start, which registered this adapter, set the app context.
                if (fills) {
                    final View banner = Placeholder.banner(AdsSdk.appContext, "Vungle banner", 0xFF6A1B9A, 50);
                    resultHolder.deliver(new MediationBanner() {
                        @Override
                        public View createView() {
                            return banner;
                        }
                    });
                }
                return fills;
            }
        };
    }
}
