/*
 * Stand-in for the heyzap SDK's IntentAdFetcher: fetches a rewarded video through the fyber SDK's
 * VideoRequester; the result is the intent that shows it.
 */
package com.heyzap.ads;

import android.content.Context;
import android.content.Intent;

import com.fyber.requester.RewardedCallback;
import com.fyber.requester.VideoRequester;

public final class IntentAdFetcher extends AdFetcher implements RewardedCallback {
    @Override
    void request(Context context) {
        new VideoRequester(this).request(context);
    }

    @Override
    public void onIntentReady(Intent intent) {
        complete(intent);
    }
}
