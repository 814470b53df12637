/*
 * Stand-in for the fyber SDK's video cache manager: the cache's settings and download status, and
 * the broadcast that says how many videos are cached.
 */
package com.fyber.cache;

import android.content.Context;

import com.fyber.cache.internal.CacheSettings;
import com.fyber.cache.internal.DownloadStatusFile;

public final class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public CacheSettings settings = CacheSettings.DEFAULT;
    public DownloadStatusFile downloadStatus;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public static String getBroadcastAction(Context context) {
        return context.getPackageName() + ".cache.VIDEOS_AVAILABLE";
    }

    public static int getVideosAvailable() {
        return instance.downloadStatus == null ? 0 : instance.downloadStatus.getVideosAvailable();
    }
}
