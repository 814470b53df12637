/*
 * Hands an intent to the requester's callback through onIntentReady when run; the requester's
 * callback must implement RewardedCallback, otherwise the cast throws ClassCastException.
 */
package com.fyber.requester;

import android.content.Intent;

import com.fyber.utils.SdkRunnable;

final class IntentDispatch extends SdkRunnable
{
    final IntentRequester requester;
    final Intent intent;

    IntentDispatch(IntentRequester requester, Intent intent)
    {
        this.requester = requester;
        this.intent = intent;
    }

    @Override
    public final void execute()
    {
        ((RewardedCallback) requester.callback).onIntentReady(intent);
    }
}
