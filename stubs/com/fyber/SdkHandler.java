/*
 * Stand-in for the fyber SDK's handler: holds the credentials and settings the SDK was started
 * with, and runs work on the main thread or on the shared pool.
 */
package com.fyber;

import android.os.Looper;

import com.fyber.credentials.AppCredentials;
import com.heyzap.common.concurrent.ExecutorPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class SdkHandler {
    public AppCredentials credentials;
    public b_2 settings;

    SdkHandler() {
    }

    /**
     * Started once a start has handed over the credentials.
     */
    public boolean isStarted() {
        return credentials != null;
    }

    public static void post(Runnable task) {
        SdkManager.getHandler().post(task);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it there.
     */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /**
     * Runs the task on the main thread, for work such as creating views that must happen there.
     */
    public <V> Future<V> submit(Callable<V> task) {
        FutureTask<V> future = new FutureTask<V>(task);
        runOnMainThread(future);
        return future;
    }

    /**
     * Runs the task in the background, for network requests.
     */
    public void execute(Runnable task) {
        ExecutorPool.getInstance().execute(task);
    }
}
