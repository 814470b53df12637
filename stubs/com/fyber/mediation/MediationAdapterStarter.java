/*
 * Stand-in for the fyber SDK's adapter starter: starts the mediation adapters the app bundles and
 * completes its futures when they have started.
 */
package com.fyber.mediation;

import com.fyber.mediation.adapters.FyberMediationAdapter;
import com.fyber.mediation.status.MediationStatusScanner;
import com.fyber.mediation.vungle.VungleMediationAdapter;
import com.heyzap.common.concurrent.SettableFuture;

public final class MediationAdapterStarter {
    public static final SettableFuture<Void> adaptersInitializedFuture = SettableFuture.create();
    /**
     * For adapters that start late; none here does, so it completes right after the others.
     */
    public static final SettableFuture<Void> delayedAdaptersInitialzedFuture = SettableFuture.create();

    private MediationAdapterStarter() {
    }

    public static void init() {
        if (MediationManager.INSTANCE.getAdapter("fyber") == null) {
            MediationManager.INSTANCE.register(new FyberMediationAdapter());
            MediationManager.INSTANCE.register(new VungleMediationAdapter());
        }
        // The test screen's status report reads the configs the adapters start with.
        MediationStatusScanner.setConfigs(MediationConfigProvider.runtimeConfigs);
        adaptersInitializedFuture.set(null);
        delayedAdaptersInitialzedFuture.set(null);
    }
}
