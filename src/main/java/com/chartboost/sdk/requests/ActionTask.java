/*
 * Runs one queued command against a LoadManager, chosen by an integer action code, while holding
 * the manager's monitor so its queues, item map and item states change under one lock. Most cases
 * move a QueueItem's integer state along and then call processQueues so the manager can act on the
 * new state. Some outcomes are reported by posting CallbackTask objects to the manager's handler
 * rather than by calling back inline. Any exception inside the lock is logged through EventTracker
 * and swallowed, leaving the manager as far as it got.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.model.ImpressionError;
import com.chartboost.sdk.tracking.EventTracker;
import java.util.Objects;

public final class ActionTask implements Runnable {

    /**
     * item and reason are read only by actions 5 to 7, and location only by actions 3, 4 and 8.
     */
    final LoadManager manager;
    final int action;
    final String location;
    final QueueItem item;
    final ImpressionError reason;

    public ActionTask(LoadManager manager, int action, String location, QueueItem item, ImpressionError reason) {
        this.manager = manager;
        this.action = action;
        this.location = location;
        this.item = item;
        this.reason = reason;
    }

    @Override
    public final void run() {
        try {
            synchronized (manager) {
                // Codes without a case here, such as 1, leave the manager untouched.
                switch (this.action) {
                    case 0:
                        // Action 0 works once: only from state 0 does it set state 1 and process
                        // the queues.
                        if (manager.state == 0) {
                            manager.state = 1;
                            manager.processQueues();
                        }
                        break;
                    case 2:
                        manager.currentRequest = null;
                        manager.processQueues();
                        break;
                    case 3:
                        manager.cacheLocation(this.location);
                        break;
                    case 4: {
                        // A blocked first session fails the request after delayMillis with
                        // FIRST_SESSION_INTERSTITIALS_DISABLED, and no item is created or queued.
                        if (manager.shouldBlockFirstSession()) {
                            manager.handler.postDelayed(new CallbackTask(Objects.requireNonNull(manager.sessionInfo), CallbackTask.FAILED, location, ImpressionError.FIRST_SESSION_INTERSTITIALS_DISABLED), manager.delayMillis);
                        } else {
                            QueueItem queueItem = manager.itemsByLocation.get(location);
                            if (queueItem == null) {
                                // New ids come from nextItemId, so later items sort after earlier
                                // ones by compareTo.
                                queueItem = new QueueItem(manager.nextItemId++, manager.sessionInfo, location);
                                manager.itemsByLocation.put(location, queueItem);
                            }
                            // Example: an item found in state 1 moves from the cache queue to the
                            // show queue as state 2, and state 5 becomes 6 and is prepared; states
                            // not listed stay put, yet the queues are still processed.
                            switch (queueItem.state) {
                                case 7:
                                    manager.resumeShow(queueItem);
                                    break;
                                case 5:
                                    queueItem.state = 6;
                                    manager.prepareShow(queueItem);
                                    break;
                                case 3:
                                    queueItem.state = 4;
                                    break;
                                case 1:
                                    manager.cacheQueue.remove(queueItem);
                                    manager.showQueue.add(queueItem);
                                    queueItem.state = 2;
                                    break;
                                case 0:
                                    queueItem.state = 2;
                                    manager.showQueue.add(queueItem);
                                    break;
                                default:
                                    break;
                            }
                            manager.processQueues();
                        }
                        break;
                    }
                    case 5: {
                        // Only an item in state 8 is acted on; otherwise action 5 does nothing.
                        if (item.state == 8) {
                            manager.activeLocations.remove(item.location);
                            manager.handler.post(new CallbackTask(Objects.requireNonNull(manager.sessionInfo), CallbackTask.DISPLAYED, item.location, null));
                            // The follow-up request reports to CacheRemovalHandler, which may
                            // cache this location again when it completes.
                            final HttpRequest request = new HttpRequest(manager.sessionInfo.endpoint, manager.networkService, manager.tracker, 2, new CacheRemovalHandler(manager, item.location));
                            request.priority = 1;
                            request.putParam("cached", "0");
                            final String adId = item.response.adId;
                            // An empty ad id is left out of the params but is still passed to the
                            // tracker below.
                            if (!adId.isEmpty()) {
                                request.putParam("ad_id", adId);
                            }
                            request.putParam("location", item.location);
                            request.submit();
                            final EventTracker tracker = manager.tracker;
                            final String session = manager.sessionInfo.getName();
                            if (tracker.configRef.get().adShowTrackingEnabled) {
                                tracker.trackEvent("ad-show", session, item.location, adId, null, false);
                            }
                            manager.finishItem(item);
                            manager.processQueues();
                        }
                        break;
                    }
                    case 6: {
                        // The failure is reported first, whatever the item's state.
                        manager.notifyShowFailure(item, reason);
                        if (item.state == 8) {
                            // IMPRESSION_ALREADY_VISIBLE keeps the response and returns the item
                            // to state 7, where action 4 resumes it and action 8 can finish it;
                            // any other reason drops the response and finishes the item.
                            if (reason == ImpressionError.IMPRESSION_ALREADY_VISIBLE) {
                                item.state = 7;
                            } else {
                                manager.clearResponse(item);
                                manager.finishItem(item);
                                manager.processQueues();
                            }
                        }
                        break;
                    }
                    case 8: {
                        final QueueItem queueItem = manager.itemsByLocation.get(location);
                        // A missing item, or one in a state other than 7, is ignored.
                        if (queueItem != null && queueItem.state == 7) {
                            manager.finishItem(queueItem);
                            manager.processQueues();
                        }
                        break;
                    }
                    case 7:
                        LoadManager.releaseItem(this.item);
                        break;
                }
            }
        } catch (Exception e) {
            EventTracker.logException(this.getClass(), "run", e);
        }
    }
}
