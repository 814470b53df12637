/*
 * Stand-in for the chartboost SDK's network dispatcher: runs requests on the shared thread pool and
 * downloads an ad's assets into the cache folder as one batch of DownloadGroups.
 */
package com.chartboost.sdk.requests;

import android.net.Uri;
import com.chartboost.sdk.model.RequestError;
import com.heyzap.common.concurrent.ExecutorPool;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadDispatcher {
    final AppConfig appConfig;
    final File folder;
    private final Executor executor = ExecutorPool.getInstance();
    private final ErrorReporter reporter = new ErrorReporter();
    private final AtomicInteger groupIds = new AtomicInteger();

    DownloadDispatcher(AppConfig appConfig, File folder) {
        this.appConfig = appConfig;
        this.folder = folder;
        folder.mkdirs();
    }

    void submit(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request.onSuccess(request.send());
                } catch (RequestError e) {
                    request.onFailure(e, reporter);
                }
            }
        });
    }

    // Tells callback once: true when every url is in the folder, false at the first that fails
    void downloadAll(String location, List<String> urls, ResultCallback callback) {
        if (urls.isEmpty()) {
            executor.execute(new CallbackRunnable(callback, true));
            return;
        }
        final AtomicInteger pending = new AtomicInteger();
        final AtomicReference<ResultCallback> callbackRef = new AtomicReference<>(callback);
        final List<DownloadGroup> groups = new ArrayList<>();
        for (String url : urls) {
            groups.add(new DownloadGroup(groupIds.incrementAndGet(), location, url, Uri.parse(url).getLastPathSegment(), pending, callbackRef));
        }
        for (final DownloadGroup group : groups) {
            final DownloadRequest request = new DownloadRequest(this, group, new File(folder, group.fileName));
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        request.send();
                        onRequestFinished(request, null, null);
                    } catch (RequestError e) {
                        request.onFailure(e, reporter);
                    }
                }
            });
        }
    }

    void onRequestFinished(DownloadRequest request, RequestError error, ErrorReporter reporter) {
        if (error != null && reporter != null) {
            reporter.report(request, error);
        }
        request.group.notifyDone(executor, error == null);
    }
}
