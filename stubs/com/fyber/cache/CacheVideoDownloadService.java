/*
 * Stand-in for the fyber SDK's video cache download service: listens to connectivity changes,
 * takes its control messages on DownloadServiceHandler and downloads through a DownloadHandler,
 * both on the main thread.
 */
package com.fyber.cache;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fyber.cache.internal.ConnectionType;

public final class CacheVideoDownloadService extends Service {
    Handler messageHandler;
    DownloadHandler downloadHandler;
    ServiceState state = ServiceState.READY;
    boolean downloadsRemoved;
    private ConnectivityReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new DownloadServiceHandler(this, Looper.getMainLooper());
        downloadHandler = new DownloadHandler(Looper.getMainLooper());
        receiver = new ConnectivityReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void removeDownloads() {
        if (CacheManager.getInstance().downloadStatus != null) CacheManager.getInstance().downloadStatus.removeAll();
        downloadsRemoved = true;
    }

    /**
     * The type of the active connection, or null without one.
     */
    ConnectionType getConnectionType() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return null;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionType.WIFI : ConnectionType.CELLULAR;
    }
}
