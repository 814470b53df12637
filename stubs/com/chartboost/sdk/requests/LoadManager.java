/*
 * Stand-in for the chartboost SDK's load manager: keeps one QueueItem per location, loads the
 * queued ones from the ad server one at a time (shows first), downloads their assets, and hands
 * cached ones to the display controller. Its state changes run under its lock, mostly as ActionTasks.
 *
 * Item states: 0 new, 1 queued to cache, 2 queued to show, 3 loading, 4 loading to show, 5 cached,
 * 6 about to show, 7 parked after a visible impression failed, 8 showing.
 */
package com.chartboost.sdk.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.chartboost.sdk.model.AdUnit;
import com.chartboost.sdk.model.ImpressionError;
import com.chartboost.sdk.model.RequestError;
import com.chartboost.sdk.tracking.EventTracker;
import com.chartboost.sdk.x;
import com.heyzap.common.concurrent.ExecutorPool;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public final class LoadManager {
    public final SessionInfo sessionInfo;
    final DownloadDispatcher networkService;
    public final EventTracker tracker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Where ActionTasks run
    public final Executor a_3 = ExecutorPool.getInstance();
    // Shows the impressions
    public final x f;
    // How long a blocked show waits before it fails
    final long delayMillis = 1000;
    int state;
    QueueItem currentRequest;
    int nextItemId;
    final Map<String, QueueItem> itemsByLocation = new HashMap<>();
    final SortedSet<QueueItem> cacheQueue = new TreeSet<>();
    final SortedSet<QueueItem> showQueue = new TreeSet<>();
    // Locations whose impression is on screen
    final Set<String> activeLocations = new HashSet<>();

    public LoadManager(Context context) {
        final AppConfig defaults = new AppConfig(context, new JSONObject());
        this.sessionInfo = new SessionInfo(context);
        this.networkService = new DownloadDispatcher(defaults, new File(context.getCacheDir(), "chartboost"));
        this.tracker = new EventTracker(defaults, networkService);
        this.f = new x();
    }

    // Asks the ad server for the app's config, then starts the queues (action 0) with what came
    public void start(final Context context) {
        new HttpRequest("/api/config", networkService, tracker, 2, new ResponseListener() {
            @Override
            public void onSuccess(HttpRequest httpRequest, JSONObject json) {
                tracker.configRef.set(new AppConfig(context, json));
                a_3.execute(new ActionTask(LoadManager.this, 0, null, null, null));
            }

            @Override
            public void onFailure(HttpRequest httpRequest, RequestError error) {
                a_3.execute(new ActionTask(LoadManager.this, 0, null, null, null));
            }
        }).submit();
    }

    public synchronized boolean isCached(String location) {
        final QueueItem item = itemsByLocation.get(location);
        return item != null && item.state == 5;
    }

    boolean shouldBlockFirstSession() {
        return sessionInfo.sessionCount <= 1 && !tracker.configRef.get().firstSessionInterstitials;
    }

    void cacheLocation(String location) {
        QueueItem item = itemsByLocation.get(location);
        if (item == null) {
            item = new QueueItem(nextItemId++, sessionInfo, location);
            itemsByLocation.put(location, item);
        }
        // Items past state 0 are already queued, loading or cached
        if (item.state == 0) {
            item.state = 1;
            cacheQueue.add(item);
        }
        processQueues();
    }

    // Sends the load request of the first queued item, shows before caches, one request at a time
    void processQueues() {
        if (state == 0 || currentRequest != null) {
            return;
        }
        final QueueItem item = !showQueue.isEmpty() ? showQueue.first() : !cacheQueue.isEmpty() ? cacheQueue.first() : null;
        if (item == null) {
            return;
        }
        showQueue.remove(item);
        cacheQueue.remove(item);
        item.state = item.state == 2 ? 4 : 3;
        currentRequest = item;
        final HttpRequest request = new HttpRequest(sessionInfo.loadEndpoint, networkService, tracker, 2, new LoadResponseHandler(this, false, false, item));
        request.putParam("location", item.location);
        request.submit();
    }

    synchronized void onLoadSuccess(QueueItem item, AdUnit adUnit) {
        item.response = adUnit;
        networkService.downloadAll(item.location, adUnit.assets, new ResultCallbackAdapter(this, item));
    }

    synchronized void onLoadFailure(QueueItem item, RequestError error) {
        com.chartboost.sdk.a.a.a("CBLoad", item.location + ": " + error.getMessage());
        handler.post(new CallbackTask(sessionInfo, CallbackTask.FAILED, item.location, null));
        clearResponse(item);
        finishItem(item);
        a_3.execute(new ActionTask(this, 2, null, null, null));
    }

    synchronized void onAssetsReady(QueueItem item, boolean success) {
        if (!success) {
            onLoadFailure(item, new RequestError(com.chartboost.sdk.model.RequestErrorType.NETWORK_FAILURE, "Asset download failed"));
            return;
        }
        item.cached = true;
        if (item.state == 4) {
            item.state = 6;
            prepareShow(item);
        } else {
            item.state = 5;
            handler.post(new CallbackTask(sessionInfo, CallbackTask.CACHED, item.location, null));
        }
        a_3.execute(new ActionTask(this, 2, null, null, null));
    }

    void prepareShow(final QueueItem item) {
        item.state = 8;
        activeLocations.add(item.location);
        final com.chartboost.sdk.b.h event = new com.chartboost.sdk.b.h(sessionInfo, item.location, item.response, "file://" + networkService.folder + "/");
        handler.post(new Runnable() {
            @Override
            public void run() {
                f.show(LoadManager.this, item, event);
            }
        });
    }

    void resumeShow(QueueItem item) {
        item.state = 6;
        prepareShow(item);
    }

    void notifyShowFailure(QueueItem item, ImpressionError reason) {
        activeLocations.remove(item.location);
        handler.post(new CallbackTask(sessionInfo, CallbackTask.FAILED, item.location, reason));
    }

    void clearResponse(QueueItem item) {
        releaseItem(item);
    }

    // The item is done: the next cache of its location starts a new one
    void finishItem(QueueItem item) {
        cacheQueue.remove(item);
        showQueue.remove(item);
        if (itemsByLocation.get(item.location) == item) {
            itemsByLocation.remove(item.location);
        }
    }

    static void releaseItem(QueueItem item) {
        item.cached = false;
        item.response = null;
    }
}
