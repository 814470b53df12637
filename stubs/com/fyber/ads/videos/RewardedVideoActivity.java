/*
 * Stand-in for the fyber SDK's rewarded-video activity: plays the offer the client has loaded,
 * full screen in its web view; leaving it lets the client query for offers again.
 */
package com.fyber.ads.videos;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public final class RewardedVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardedVideoClient client = RewardedVideoClient.INSTANCE;
        if (client.webView == null || !client.state.readyToShow) {
            finish();
            return;
        }
        client.setState(VideoClientState.SHOWING_OFFERS);
        if (client.webView.getParent() != null) ((ViewGroup) client.webView.getParent()).removeView(client.webView);
        setContentView(client.webView);
    }

    @Override
    protected void onDestroy() {
        RewardedVideoClient client = RewardedVideoClient.INSTANCE;
        if (client.state == VideoClientState.SHOWING_OFFERS) {
            ((ViewGroup) client.webView.getParent()).removeView(client.webView);
            client.adAvailable = false;
            client.setState(VideoClientState.MUST_QUERY_SERVER_FOR_OFFERS);
        }
        super.onDestroy();
    }
}
