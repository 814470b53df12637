package com.velnenor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.LauncherSettingsActivity;
import com.velnenor.NotifReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

    static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void splashOpensTheSettingsRootAfterItsWait() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shownSplash = shadowOf(splash);
        assertEquals(List.of("Anime Keyboard"), texts(splash.findViewById(android.R.id.content), new ArrayList<>()));
        assertNull(shownSplash.peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        for (int i = 0; i < 100 && shownSplash.peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());

        Activity launcher = Robolectric.buildActivity(LauncherSettingsActivity.class,
                shownSplash.getNextStartedActivity()).setup().get();
        assertTrue(launcher.isFinishing());
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        assertEquals(List.of(settings.getResources().getStringArray(R.array.settings_screens)),
                texts(settings.findViewById(android.R.id.content), new ArrayList<>()));
    }

    @Test
    public void startingTheSettingsSchedulesTheWeeklyNotification() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm weekly = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, weekly.type);
        assertEquals(7 * 24 * 3600 * 1000L, weekly.interval);
        assertTrue(weekly.triggerAtTime > System.currentTimeMillis() + 6 * 24 * 3600 * 1000L);
        assertEquals(NotifReceiver.class.getName(),
                shadowOf(weekly.operation).getSavedIntent().getComponent().getClassName());

        settings.notificationTestMode = true;
        new NotificationAlarmTask(settings).run();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm everyMinute = alarms.peekNextScheduledAlarm();
        assertEquals(60000L, everyMinute.interval);
        assertTrue(everyMinute.triggerAtTime <= System.currentTimeMillis() + 60000L);
    }

    @Test
    public void theReceiverPostsAMessageWhoseTapOpensTheSettingsWithItsNumber() {
        Context context = RuntimeEnvironment.getApplication();
        new NotifReceiver().onReceive(context, new Intent());
        List<Notification> posted = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainSettingsActivity.class.getName(), tap.getComponent().getClassName());
        int[] messages = {R.string.notifikacionaporuka1, R.string.notifikacionaporuka2, R.string.notifikacionaporuka3};
        assertEquals(context.getString(messages[tap.getIntExtra("notifikacija_id", 0) - 1]),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
