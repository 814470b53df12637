/*
 * Runnable that opens MediationTestActivity from the host's context, adding FLAG_ACTIVITY_NEW_TASK
 * so the start also works when that context is not an activity.
 */
package com.heyzap.sdk.core;

import android.content.Intent;

import com.heyzap.sdk.ads.MediationTestActivity;

final class MediationTestLauncher implements Runnable {
    final HostActivity host;

    MediationTestLauncher(HostActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(host.context, MediationTestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.context.startActivity(intent);
    }
}
