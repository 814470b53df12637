/*
 * A retryable task whose every run issues one GET for credentials. It builds the path from appId
 * and securityToken and hands the response to a CredentialsResponseHandler, which either completes
 * callback or calls tryReschedule.
 */
package com.heyzap.credentials;

import com.heyzap.common.concurrent.SettableFuture;
import com.heyzap.http.compat.RequestHelper;
import com.heyzap.sdk.core.RetryTask;

/**
 * Fetches credential every time {@link #run()}) is called.
 */
public final class CredentialsFetcher extends RetryTask {
    /**
     * Completed by the response handler only when a 200 response parses.
     */
    final SettableFuture<Credentials> callback;
    final CredentialsContext context;
    final String appId;
    final String securityToken;

    public CredentialsFetcher(CredentialsContext context, String appId, String securityToken, SettableFuture<Credentials> callback) {
        this.context = context;
        this.appId = appId;
        this.securityToken = securityToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestHelper.get(context.context, "https://config.example/mediation/credentials/" + appId + "/" + securityToken, new CredentialsResponseHandler(this));
    }
}
