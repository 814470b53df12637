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
import android.view.View;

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

    @Test
    public void splashOpensTheSettingsRootAfterItsWait() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shownSplash = shadowOf(splash);
        assertEquals(List.of("Anime Keyboard"), StartApp.texts(splash.findViewById(android.R.id.content), new ArrayList<>()));
        assertNull(shownSplash.peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        Intent launch = StartApp.waitForNextStarted(splash);
        assertTrue(splash.isFinishing());
        assertEquals(LauncherSettingsActivity.class.getName(), launch.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(LauncherSettingsActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), open.getComponent().getClassName());
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class, open).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        assertEquals(List.of(settings.getResources().getStringArray(R.array.settings_screens)),
                StartApp.texts(settings.findViewById(android.R.id.content), new ArrayList<>()));
    }

    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void eachRootEntryOpensItsScreenWithItsTitleAndBackReturnsToTheRoot() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        String[] entries = settings.getResources().getStringArray(R.array.settings_screens);
        String[] titles = {settings.getString(R.string.effects_group), settings.getString(R.string.swipe_tweak_group),
                settings.getString(R.string.quick_text_keys_group), "Continue"};
        for (int i = 0; i < titles.length; i++) {
            tap(settings, entries[6 + i]);
            assertEquals(titles[i], settings.getTitle().toString());
            settings.onBackPressed();
            assertEquals("Settings", settings.getTitle().toString());
        }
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
