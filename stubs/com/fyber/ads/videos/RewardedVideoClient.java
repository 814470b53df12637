/*
 * Stand-in for the fyber SDK's rewarded-video client: the one client that requests video offers,
 * keeps the web view the offer plays in, and tells its listener how a request ended.
 */
package com.fyber.ads.videos;

import android.content.Context;
import android.webkit.WebView;

import com.fyber.requester.CurrencyRequester;

import java.util.Map;

public final class RewardedVideoClient {
    public static final RewardedVideoClient INSTANCE = new RewardedVideoClient();

    public volatile VideoClientState state = VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS;
    public Boolean shouldNotifyOnUserEngaged;
    public Map<String, String> customParameters;
    public CurrencyRequester currencyRequester;
    public String placementId;
    public RewardedVideoListener listener;
    public Context context;
    public WebView webView;
    public boolean webViewLoaded;
    public boolean adAvailable;
    public String requestId;

    private RewardedVideoClient() {
    }

    public void setState(VideoClientState state) {
        this.state = state;
    }

    public boolean canRequestOffers() {
        return state.canRequestOffers;
    }
}
