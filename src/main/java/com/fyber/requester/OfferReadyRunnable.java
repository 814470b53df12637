/*
 * Delivers the result of a rewarded video offer query on the requester's thread. When offers came
 * back, it hands the callback an intent for RewardedVideoActivity; otherwise it calls
 * onAdAvailable with REWARDED_VIDEO.
 */
package com.fyber.requester;

import android.content.Intent;

import com.fyber.ads.AdFormat;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.RewardedVideoClient;
import com.fyber.utils.Logger;
import com.fyber.utils.SdkRunnable;

final class OfferReadyRunnable extends SdkRunnable
{
    final VideoCallbackAdapter adapter;
    final boolean success;

    OfferReadyRunnable(VideoCallbackAdapter adapter, boolean success)
    {
        this.adapter = adapter;
        this.success = success;
    }

    @Override
    public final void execute()
    {
        if (success)
        {
            RewardedCallback clientCallback = (RewardedCallback) adapter.requester.callback;
            Intent intent;

            // Offers can be reported while the video client is not ready to show; the callback
            // then gets a null intent after a warning.
            if (RewardedVideoClient.INSTANCE.state.readyToShow)
            {
                intent = new Intent(adapter.requester.context, RewardedVideoActivity.class);
                intent.putExtra("EXTRA_AD_FORMAT", AdFormat.REWARDED_VIDEO);
            }
            else
            {
                Logger.warn("RewardedVideoRequester", "Undefined error");
                intent = null;
            }

            clientCallback.onIntentReady(intent);
        }
        else
        {
            ((RewardedCallback) adapter.requester.callback).onAdAvailable(AdFormat.REWARDED_VIDEO);
        }
    }
}
