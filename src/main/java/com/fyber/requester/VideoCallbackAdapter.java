/*
 * Bridges the video client's listener events to a VideoRequester: offer results are posted as an
 * OfferReadyRunnable, and only the ERROR status becomes an ERROR_REQUESTING_ADS failure, other
 * statuses being ignored.
 */
package com.fyber.requester;

import com.fyber.ads.videos.RewardedVideoListener;
import com.fyber.ads.videos.VideoRequestStatus;

final class VideoCallbackAdapter implements RewardedVideoListener
{
    final VideoRequester requester;

    VideoCallbackAdapter(VideoRequester requester)
    {
        this.requester = requester;
    }

    @Override
    public void onOffersResult(boolean gotOffers)
    {
        requester.post(new OfferReadyRunnable(this, gotOffers));
    }

    @Override
    public void onVideoError(VideoRequestStatus error)
    {
        if (error == VideoRequestStatus.ERROR)
        {
            requester.fail(RequestError.ERROR_REQUESTING_ADS);
        }
    }
}
