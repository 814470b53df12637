/*
 * Per-location record that ActionTask and LoadManager move through integer states, starting at
 * state 0, uncached, with no response and three retries left; compareTo orders items by ascending
 * id.
 */
package com.chartboost.sdk.requests;

import com.chartboost.sdk.model.AdUnit;

public final class QueueItem implements Comparable {

    final int id;
    final SessionInfo owner;
    public final String location;
    boolean cached;
    int state;
    AdUnit response;
    int retriesLeft;

    @Override
    public final int compareTo(Object o) {
        QueueItem other = (QueueItem) o;
        return id - other.id;
    }

    QueueItem(int id, SessionInfo owner, String location) {
        this.id = id;
        this.owner = owner;
        this.location = location;
        this.cached = false;
        this.state = 0;
        this.response = null;
        this.retriesLeft = 3;
    }
}
