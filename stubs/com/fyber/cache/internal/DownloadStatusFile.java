/*
 * Stand-in for the fyber SDK's download status: the cached videos, one file each in the app's
 * cache folder.
 */
package com.fyber.cache.internal;

import android.content.Context;

import java.io.File;

public final class DownloadStatusFile {
    public final File folder;

    public DownloadStatusFile(Context context) {
        folder = new File(context.getCacheDir(), "fyber_videos");
    }

    public int getVideosAvailable() {
        File[] videos = folder.listFiles();
        return videos == null ? 0 : videos.length;
    }

    public void removeAll() {
        File[] videos = folder.listFiles();
        if (videos != null) {
            for (File video : videos) video.delete();
        }
    }
}
