package com.chartboost.sdk.requests;

/**
 * Forwards an asset result to the manager, tagged with its request.
 */
final class ResultCallbackAdapter implements ResultCallback {

    final LoadManager manager;
    final QueueItem request;

    ResultCallbackAdapter(LoadManager manager, QueueItem request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onResult(boolean result) {
        manager.onAssetsReady(request, result);
    }
}
