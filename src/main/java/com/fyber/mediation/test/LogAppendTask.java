/*
 * Appends one timestamped line to a LogView, running on the UI thread.
 */
package com.fyber.mediation.test;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LogAppendTask implements Runnable {
    final LogView owner;
    final String message;

    LogAppendTask(LogView owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        Log.d("MediationTestActivity", "adding log: " + message);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        // The whole accumulated log is set again each time. For example, "Fetching Banner" logged
        // at 09:05:30 adds "[09:05:30] Fetching Banner" plus a newline.
        owner.logBuilder.append("[" + dateFormat.format(date) + "] " + message + "\n");
        owner.logText.setText(owner.logBuilder.toString());
    }
}
