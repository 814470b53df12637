/*
 * Runs on the executor once credentials are saved and pushes them into SDK state. It passes the
 * app id and token, with the activity, into the a_2 call chain and sets two boolean fields on its
 * result to false. It then replaces AdsSdk.disabledTags, replaces the retry schedule only when one
 * was received, and forwards adapter initialisation into AdsSdk.initFuture.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.fyber.a_2;
import com.fyber.b_2;
import com.fyber.mediation.MediationAdapterStarter;
import com.heyzap.credentials.Credentials;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.Function;
import com.heyzap.common.concurrent.FutureUtils;

final class CredentialsApplier implements Function<Credentials, Void> {
    final Activity activity;

    CredentialsApplier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Credentials credentials) {
        b_2 settings = a_2.a(credentials.appId, activity).a(credentials.securityToken).a();
        settings.b = false;
        settings.c = false;
        AdsSdk.disabledTags = credentials.disabledTags;
        if (credentials.retrySchedule != null) {
            AdsSdk.setRetrySchedule(credentials.retrySchedule);
        }
        FutureUtils.forward(MediationAdapterStarter.adaptersInitializedFuture, AdsSdk.initFuture, ExecutorPool.getInstance());
        return null;
    }
}
