/*
 * Timeout side of JsSynchronizer: on message 5689 it logs a warning and delivers "false", which
 * only counts if no script result has arrived yet.
 */
package com.fyber.ads.videos.mediation;

import android.os.Handler;
import android.os.Message;

import com.fyber.utils.Logger;

final class TimeoutCallback implements Handler.Callback {

    final JsSynchronizer owner;

    TimeoutCallback(final JsSynchronizer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 5689:
                Logger.warn("RewardedVideoMediationJSInterface", "Timeout reached, returning \"false\" as default");
                owner.deliverResult("false");
                break;
        }
        // Returning false lets the Handler run its own handling too; messages with other codes are
        // ignored.
        return false;
    }
}
