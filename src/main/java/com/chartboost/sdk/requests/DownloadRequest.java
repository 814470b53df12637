/*
 * Fetches one DownloadGroup's url with GET into the given File and routes failure and cancellation
 * back to its DownloadDispatcher through onRequestFinished. Headers come from SdkSettings,
 * ClientInfo and the dispatcher's AppConfig, with the reachability status sent as a decimal
 * string.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.internal.ClientInfo;
import com.chartboost.sdk.model.RequestError;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class DownloadRequest extends BaseRequest {

    final DownloadDispatcher owner;
    final DownloadGroup group;

    DownloadRequest(DownloadDispatcher owner, DownloadGroup group, File file) {
        super("GET", group.url, 2, file);
        this.priority = 1;
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final RequestData buildHeaders() {
        final AppConfig appConfig = owner.appConfig;
        final Map<String, String> headers = new HashMap<>();
        final String reachability = Integer.toString(appConfig.reachability.status);
        headers.put("X-Chartboost-App", SdkSettings.appId);
        headers.put("X-Chartboost-Client", ClientInfo.getClientHeader());
        headers.put("X-Chartboost-Reachability", reachability);
        return new RequestData(headers, null, null);
    }

    @Override
    public final void onFailure(RequestError error, ErrorReporter reporter) {
        this.owner.onRequestFinished(this, error, reporter);
    }

    @Override
    public final void onCancelled(Object extras, ErrorReporter reporter) {
        // Cancellation goes to the same dispatcher method as failure, but with a null error and
        // reporter.
        this.owner.onRequestFinished(this, null, null);
    }
}
