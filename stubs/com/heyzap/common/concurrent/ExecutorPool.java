/*
 * Stand-in for the heyzap SDK's ExecutorPool: the one scheduled thread pool the SDKs run their
 * background work on.
 */
package com.heyzap.common.concurrent;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ExecutorPool extends ScheduledThreadPoolExecutor {
    private static ExecutorPool instance;

    private ExecutorPool() {
        super(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "ExecutorPool");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized ExecutorPool getInstance() {
        if (instance == null) {
            instance = new ExecutorPool();
        }
        return instance;
    }
}
