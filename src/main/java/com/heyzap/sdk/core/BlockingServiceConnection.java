/*
 * Service connection that passes the bound IBinder through a one-slot queue, so another thread can
 * block on it until binding completes. A second put blocks until the first binder has been taken,
 * and an interrupted put logs the exception and drops the binder.
 */
package com.heyzap.sdk.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class BlockingServiceConnection implements ServiceConnection {
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    boolean connected = false;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
            HeyzapLogger.logException(e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
