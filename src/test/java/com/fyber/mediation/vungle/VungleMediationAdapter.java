package com.fyber.mediation.vungle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fyber.ads.banners.mediation.MediationBanner;
import com.fyber.ads.banners.mediation.MediationRequest;
import com.fyber.ads.interstitials.request.InterstitialRequest;
import com.fyber.mediation.MediationAd;
import com.fyber.mediation.MediationAdapter;

/**
 * A network adapter as an app that bundles one hands it to the SDK (this app bundles none), under a
 * name the status scanner looks for: its interstitial loads at once and its banner mediation answers
 * with bannerView, or both fail while fills is false.
 */
public final class VungleMediationAdapter extends MediationAdapter {
    public static boolean fills = true;
    public static View bannerView;
    public Activity shownOn;

    private final InterstitialRequest<VungleMediationAdapter> interstitial = new InterstitialRequest<VungleMediationAdapter>(this) {
        @Override
        public void init(Context context) {
            if (fills) notifyResult(); else fail("no fill");
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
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
                if (fills) resultHolder.deliver(new MediationBanner() {
                    @Override
                    public View createView() {
                        return bannerView;
                    }
                });
                return fills;
            }
        };
    }
}
