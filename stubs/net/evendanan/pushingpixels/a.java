/*
 * Stand-in for the UI library's background task: a() runs in the background, then a(result, error)
 * runs on the main thread with a()'s result or the exception it threw. When asked, a progress
 * window shows on the owner's Activity while it runs.
 */
package net.evendanan.pushingpixels;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

@SuppressWarnings("deprecation")
public abstract class a extends AsyncTask<Void, Void, Object> {
    private final b owner;
    private final boolean showProgress;
    private ProgressDialog progress;
    private Exception error;

    protected a(b owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    protected abstract Object a() throws Exception;

    protected abstract void a(Object result, Exception error);

    @Override
    protected void onPreExecute() {
        final Activity activity = owner.a();
        if (showProgress && activity != null && !activity.isFinishing()) {
            progress = new ProgressDialog(activity);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        }
    }

    @Override
    protected final Object doInBackground(Void... params) {
        try {
            return a();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (progress != null && progress.isShowing()) progress.dismiss();
        a(result, error);
    }
}
