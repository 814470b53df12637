/*
 * Stand-in for the fyber SDK's video fetch listener: hears the outcome of a rewarded video fetch.
 */
package com.fyber.ads.videos.mediation;

import java.util.Map;

public interface VideoFetchListener extends VideoStatus {
    void onFetchResult(String demandSource, String impressionId, VideoFetchStatus status, Map<String, String> details);
}
