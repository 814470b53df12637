/*
 * Stand-in for the fyber SDK's manager: the process-wide SDK state (the application context, the
 * handler that started the SDK) and the threads that wait for ad results.
 */
package com.fyber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public final class SdkManager {
    public static final String VERSION = "1.0";

    private static final SdkManager instance = new SdkManager();
    private static final SdkHandler sdkHandler = new SdkHandler();

    /**
     * The application context, set when the SDK starts.
     */
    public Context context;

    /**
     * Each result holder blocks its own thread until the result is delivered, so the waits never
     * hold up the shared pool.
     */
    private final ExecutorService waiters = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "FyberResult");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static SdkManager getInstance() {
        return instance;
    }

    public static SdkHandler getSdkHandler() {
        return sdkHandler;
    }

    /**
     * The handler of the main thread, where the SDK delivers its callbacks.
     */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * A future of the value the result holder gives once its result is delivered.
     */
    public <V> Future<V> submit(Callable<V> resultHolder) {
        return waiters.submit(resultHolder);
    }
}
