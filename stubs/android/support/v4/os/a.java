/*
 * Stand-in for the support library's AsyncTask helper: runs a task on the shared thread pool.
 */
package android.support.v4.os;

import android.os.AsyncTask;

public final class a {
    private a() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> a(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // A null task throws NullPointerException here, where the support library's helper throws
        // IllegalArgumentException.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
