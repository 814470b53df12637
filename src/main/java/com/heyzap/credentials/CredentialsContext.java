/*
 * Bundles the application context with the HostActivity cache that response handlers pass each
 * response's headers to.
 */
package com.heyzap.credentials;

import android.content.Context;

import com.heyzap.sdk.core.HostActivity;

/**
 * Contains dependencies required by {@link CredentialsFetcher}.
 */
public final class CredentialsContext {
    public final Context context;
    public HostActivity cache;

    public CredentialsContext(Context context) {
        this.context = context;
    }
}
