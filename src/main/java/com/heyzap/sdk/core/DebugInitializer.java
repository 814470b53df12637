/*
 * Background check that turns on SDK debug logging, and also the com.fyber.utils Logger, when the
 * sample game package is installed.
 */
package com.heyzap.sdk.core;

import android.content.Context;

final class DebugInitializer implements Runnable {
    final Context context;

    DebugInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (SdkSettings.isPackageInstalled(SdkConfig.sampleGamePackage, context)) {
            HeyzapLogger.debugEnabled = true;
            com.fyber.utils.Logger.enableLogging();
        }
    }
}
