/*
 * Schedules the repeating reminder notification. It saves the ticker, title and text strings
 * through the activity, then registers a wakeup alarm that broadcasts to NotifReceiver. In test
 * mode the first alarm comes one minute from now; otherwise it comes at the time from
 * getNotificationCalendar.
 */
package com.velnenor.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velnenor.NotifReceiver;
import com.keyboards.animekeyboard.R;

import java.util.Calendar;

final class NotificationAlarmTask implements Runnable {

    final MainSettingsActivity settingsActivity;

    NotificationAlarmTask(MainSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void run() {
        // Timer code is here
        MainSettingsActivity activity = this.settingsActivity;
        Calendar alarmTime = MainSettingsActivity.getNotificationCalendar();

        String tickerText = settingsActivity.getResources().getString(R.string.notifikacionaporuka1);
        String contentTitle = settingsActivity.getResources().getString(R.string.ime_name);
        // Title and text both use the ime_name string.
        String contentText = settingsActivity.getResources().getString(R.string.ime_name);
        activity.storeNotificationText(tickerText, "tickerText");
        activity.storeNotificationText(contentTitle, "contentTitle");
        activity.storeNotificationText(contentText, "contentText");
        Intent notificationIntent = new Intent(activity, NotifReceiver.class);
        // The request code is parsed from the Notif_ID string resource, so that resource must hold
        // an integer or valueOf throws. FLAG_CANCEL_CURRENT drops any earlier pending intent with
        // that code, so a rerun replaces it.
        PendingIntent contentIntent = PendingIntent.getBroadcast(activity.getApplicationContext(),
                        Integer.valueOf(activity.getResources().getString(R.string.Notif_ID)), notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // test mode repeats every minute, otherwise once a week
        if (activity.notificationTestMode) {
            // First alarm comes 60000 ms, one minute, after now.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis()
                    +  60000, 60000, contentIntent);
        } else {
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. RTC_WAKEUP wakes the device at
            // that wall-clock time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
                    604800000, contentIntent);
        }
    }
}
