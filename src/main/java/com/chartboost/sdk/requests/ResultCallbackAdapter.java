package com.chartboost.sdk.requests;

/**
 * Forwards an asset result to the manager, tagged with its queue item.
 */
final class ResultCallbackAdapter implements ResultCallback {

    final LoadManager manager;
    final QueueItem item;

    ResultCallbackAdapter(LoadManager manager, QueueItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public final void onResult(boolean result) {
        manager.onAssetsReady(item, result);
    }
}
