package com.fyber.cache;

import android.content.Context;
import android.content.Intent;
import com.fyber.cache.internal.CacheSettings;
import com.fyber.cache.internal.DownloadStatusFile;
import com.fyber.utils.Logger;

/** Runnable command that initializes the cache settings and download status file, then starts the download service */
public final class CacheStartTask implements Runnable {

    final CacheManager manager;
    final Context context;

    /**
     * Constructor for the command.
     * @param manager The cache manager object.
     * @param context Context used to load the cache settings and download status file.
     * @see Context
     */
    public CacheStartTask(CacheManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Settings and the download status file are loaded from the context only while the manager
        // still holds the default settings, so later runs reuse what is already loaded.
        if (manager.settings.equals(CacheSettings.DEFAULT)) {
            manager.settings = new CacheSettings(context);
            manager.downloadStatus = new DownloadStatusFile(context);
        }
        // The download service starts only when the loaded settings enable the cache; otherwise
        // the run just logs.
        if (manager.settings.enabled) {
            Intent serviceIntent = new Intent(context, CacheVideoDownloadService.class);
            context.startService(serviceIntent);
        } else {
            Logger.info("FybCacheManager", "Cache is not enabled.");
        }
    }
}
