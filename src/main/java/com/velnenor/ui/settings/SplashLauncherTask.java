/*
 * Holds the splash screen for three seconds on a background thread, then opens
 * LauncherSettingsActivity and finishes the splash.
 */
package com.velnenor.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.menny.android.velnenor.LauncherSettingsActivity;

final class SplashLauncherTask extends AsyncTask {

    final Splash splash;

    SplashLauncherTask(Splash splash) {
        this.splash = splash;
    }

    protected final Object doInBackground(Object[] params) {
        return this.sleepBeforeLaunch();
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.splash.startActivity(new Intent(this.splash, LauncherSettingsActivity.class));
        // Finishing removes the splash, so pressing back from the launcher settings does not
        // return to it.
        this.splash.finish();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Void sleepBeforeLaunch() {
        try {
           Thread.sleep(3000L);
        } catch (InterruptedException ex) {
            // An interrupt only prints the trace and returns early; the launch in onPostExecute
            // still happens.
            ex.printStackTrace();
        }

        return null;
    }
}
