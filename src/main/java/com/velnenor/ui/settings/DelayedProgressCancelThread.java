/*
 * Background thread that waits 500 ms and then cancels the activity's popupToCancel. If
 * interrupted during the wait, it skips the cancel and prints the stack trace.
 */
package com.velnenor.ui.settings;

final class DelayedProgressCancelThread extends Thread {
    final MainSettingsActivity settingsActivity;

    DelayedProgressCancelThread(MainSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    public final void run() {
        try {
            sleep(500);
            this.settingsActivity.popupToCancel.cancel();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
