/*
 * Stand-in for the fyber SDK's video show listener: hears the outcome of showing a rewarded video.
 */
package com.fyber.ads.videos.mediation;

import java.util.Map;

public interface VideoShowListener extends VideoListener {
    void onShowResult(String demandSource, String impressionId, VideoShowStatus status, Map<String, String> details);
}
