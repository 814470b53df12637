/*
 * Drives the app's startup and settings activities under Robolectric and checks what they show,
 * store and schedule. Most tests build the settings through startSettings, which also runs the
 * main-thread work queued during creation. The helpers tap, view, collect and marked then find
 * views by visible text, by resource id name or by type. choose bundles the flow shared by the
 * style and font screens: tap a row, check the stored number, the single check mark and the
 * redrawn demo keyboard, then reopen the screen. AdsManager's static flags carry over between
 * tests, so the @Before method clears them each time.
 */
package com.velnenor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.app.AlertDialog;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.LauncherSettingsActivity;
import com.velnenor.AdsManager;
import com.velnenor.NotifReceiver;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

    @Test
    public void splashOpensTheSettingsRootAfterItsWait() throws InterruptedException {
        // setup() runs the activity up to resumed. At that point the splash shows a single visible
        // text and has started nothing, because its hand-off is delayed.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shownSplash = shadowOf(splash);
        assertEquals(List.of("Anime Keyboard"), StartApp.texts(splash.findViewById(android.R.id.content), new ArrayList<>()));
        assertNull(shownSplash.peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // waitForNextStarted sleeps and idles the main looper, for at most 100 rounds of 100 ms,
        // until the splash starts something. The splash must also have finished itself by then.
        Intent launch = StartApp.waitForNextStarted(splash);
        assertTrue(splash.isFinishing());
        assertEquals(LauncherSettingsActivity.class.getName(), launch.getComponent().getClassName());

        // The launcher is built from the exact intent the splash started. It forwards at once and
        // finishes, so its next started activity is the settings.
        Activity launcher = Robolectric.buildActivity(LauncherSettingsActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), open.getComponent().getClassName());
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class, open).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        // The root's visible texts must equal the settings_screens array in order, so no other
        // visible text may appear on the root.
        assertEquals(List.of(settings.getResources().getStringArray(R.array.settings_screens)),
                StartApp.texts(settings.findViewById(android.R.id.content), new ArrayList<>()));
    }

    /** Statics outlive a test: no interstitial is on screen or shown at the start of one. */
    @Before
    public void noInterstitialShown() {
        AdsManager.adShown = AdsManager.interstitialShowing = false;
    }

    /** The settings as the host starts them, once the ads they ask for have loaded. */
    static MainSettingsActivity startSettings() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Idling runs the tasks posted to the main looper during creation, so callbacks they
        // trigger have completed before any view is touched.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects the views whose text contains the given text, ignoring case.
        // get(0) takes the first one in traversal order, and it throws if nothing matched, which
        // fails the test.
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void eachRootEntryOpensItsScreenWithItsTitleAndOkAsksForAnInterstitial() {
        MainSettingsActivity settings = startSettings();
        // entries[i] is paired with titles[i], so settings_screens needs at least the ten entries
        // that titles lists.
        String[] entries = settings.getResources().getStringArray(R.array.settings_screens);
        String[] titles = {settings.getString(R.string.color_title), settings.getString(R.string.style_title),
                settings.getString(R.string.font_title), settings.getString(R.string.keyboard_theme_list_title),
                settings.getString(R.string.keyboards_group), settings.getString(R.string.special_dictionaries_group),
                settings.getString(R.string.effects_group), settings.getString(R.string.swipe_tweak_group),
                settings.getString(R.string.quick_text_keys_group), "Continue"};
        // Only the first three screens (colour, style, font) have an OK button. The others are
        // left with back.
        int[] oks = {R.id.ok_color, R.id.ok_style, R.id.ok_font};
        for (int i = 0; i < titles.length; i++) {
            tap(settings, entries[i]);
            assertEquals(titles[i], settings.getTitle().toString());
            if (i < oks.length) {
                // Pressing OK should request an interstitial. adShown is only true once the looper
                // has run the posted work. Both flags are then reset so the next iteration starts
                // from false.
                settings.findViewById(oks[i]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(AdsManager.adShown);
                AdsManager.adShown = AdsManager.interstitialShowing = false;
            } else {
                settings.onBackPressed();
            }
            // Both ways out, OK and back, must return to the root title.
            assertEquals("Settings", settings.getTitle().toString());
        }
    }

    @Test
    public void aPickedColourIsStoredAndTheDemoKeyboardRedrawn() {
        // The static colour is seeded before the activity starts, so the picker opens at red 0x33,
        // green 0x66 and blue 0x99.
        ColorSettingsFragment.selectedColor = 0xFF336699;
        MainSettingsActivity settings = startSettings();
        tap(settings, "Colour");
        DemoAnyKeyboardView demo = settings.findViewById(R.id.color_demo_keyboard_view);
        KeyboardModel shown = demo.getKeyboard();
        settings.findViewById(R.id.change_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> sliders = new ArrayList<>();
        // collect walks the dialog's view tree depth-first, so the sliders are listed in tree
        // order, which the assertion takes as red, green, blue.
        collect(picker.getWindow().getDecorView(), SeekBar.class, sliders);
        assertEquals(List.of(0x33, 0x66, 0x99), List.of(sliders.get(0).getProgress(), sliders.get(1).getProgress(),
                sliders.get(2).getProgress()));
        // Moving red to 0x10 and confirming turns 0xFF336699 into 0xFF106699. That value is
        // expected under "Color" once the looper has idled.
        sliders.get(0).setProgress(0x10);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF106699, PreferenceManager.getDefaultSharedPreferences(settings).getInt("Color", 0));
        // After the change the demo view must hold a different KeyboardModel object from the one
        // read before.
        assertNotSame(shown, demo.getKeyboard());
    }

    /**
     * Pre-order walk: the view is checked before its children, and a matching ViewGroup's children
     * are still searched.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    static <T extends View> T view(Activity activity, String id) {
        // Looks up an id by its name at run time, so rows numbered from 1 can be reached as prefix
        // plus number, e.g. "fragment_style" + 13. The result is cast to T unchecked, so a wrong
        // type only fails where the caller uses it.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** The rows whose mark shows selected. */
    static List<Integer> marked(Activity activity, String markPrefix, int rows) {
        List<Integer> marked = new ArrayList<>();
        for (int n = 1; n <= rows; n++) {
            // A row counts as marked when its ImageView's drawable was created from ic_accept2.
            // Rows are numbered 1 to rows inclusive.
            if (shadowOf(SettingsAppTest.<ImageView>view(activity, markPrefix + n).getDrawable()).getCreatedFromResId() == R.drawable.ic_accept2) marked.add(n);
        }
        return marked;
    }

    /** Taps row tapped of a choice screen: it is stored under key, marked alone, shown again marked. */
    static MainSettingsActivity choose(String entry, String key, int demoId, String rowPrefix, String markPrefix,
            int rows, int tapped) {
        MainSettingsActivity settings = startSettings();
        tap(settings, entry);
        // Before any tap, only row 1 shows marked.
        assertEquals(List.of(1), marked(settings, markPrefix, rows));
        DemoAnyKeyboardView demo = settings.findViewById(demoId);
        KeyboardModel shown = demo.getKeyboard();
        view(settings, rowPrefix + tapped).performClick();
        // The stored int is the row number itself. For example, tapping fragment_style13 stores 13
        // under "Style".
        assertEquals(tapped, PreferenceManager.getDefaultSharedPreferences(settings).getInt(key, 0));
        assertEquals(List.of(tapped), marked(settings, markPrefix, rows));
        assertNotSame(shown, demo.getKeyboard());
        // Going back and opening the entry again checks that the mark is rebuilt from what was
        // stored.
        settings.onBackPressed();
        tap(settings, entry);
        assertEquals(List.of(tapped), marked(settings, markPrefix, rows));
        return settings;
    }

    @Test
    public void aTappedStyleIsStoredAndMarkedAlone() {
        // Thirteen style rows, with the last one tapped.
        choose("Style", "Style", R.id.style_demo_keyboard_view, "fragment_style", "check_style", 13, 13);
    }

    @Test
    public void aTappedFontIsStoredAndMarkedAloneAndEachLabelIsInItsFace() {
        // Ten font rows; tapping row 4 must store 4 under "Font".
        MainSettingsActivity settings = choose("Font", "Font", R.id.font_demo_keyboard_view, "fragment_font", "image_font_", 10, 4);
        String[] faces = {"Bold", "BoldItalic", "ExtraBold", "ExtraBoldItalic", "Italic", "Light", "LightItalic",
                "Regular", "Semibold", "SemiboldItalic"};
        for (int n = 1; n <= faces.length; n++) {
            // Label font_n must use the typeface whose family name the shadow records as
            // fonts/OpenSans-<face>.ttf. The faces follow the listed order, so n = 1 is Bold and n
            // = 10 is SemiboldItalic.
            assertEquals("fonts/OpenSans-" + faces[n - 1] + ".ttf",
                    shadowOf(SettingsAppTest.<TextView>view(settings, "font_" + n).getTypeface()).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void startingTheSettingsSchedulesTheWeeklyNotification() {
        MainSettingsActivity settings = startSettings();
        // Its PendingIntents name no mutability, which Android 12 (S) refuses from apps targeting it.
        assertTrue(settings.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);
        // The weekly alarm must already be scheduled by starting the settings, with no further
        // call.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm weekly = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, weekly.type);
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, one week. The final L makes the last
        // multiplication long.
        assertEquals(7 * 24 * 3600 * 1000L, weekly.interval);
        // The first trigger must lie more than six days ahead, so the alarm does not fire right
        // after starting.
        assertTrue(weekly.triggerAtTime > System.currentTimeMillis() + 6 * 24 * 3600 * 1000L);
        assertEquals(NotifReceiver.class.getName(),
                shadowOf(weekly.operation).getSavedIntent().getComponent().getClassName());

        // In test mode, the task replaces the weekly alarm with one that repeats every minute.
        settings.notificationTestMode = true;
        new NotificationAlarmTask(settings).run();
        // Exactly one alarm remains, so the minute alarm takes the weekly one's place rather than
        // being added beside it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm everyMinute = alarms.peekNextScheduledAlarm();
        assertEquals(60000L, everyMinute.interval);
        assertTrue(everyMinute.triggerAtTime <= System.currentTimeMillis() + 60000L);
    }

    @Test
    public void theReceiverPostsAMessageWhoseTapOpensTheSettingsWithItsNumber() {
        Context context = RuntimeEnvironment.getApplication();
        // A bare Intent is enough for the receiver to post its notification.
        new NotifReceiver().onReceive(context, new Intent());
        List<Notification> posted = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainSettingsActivity.class.getName(), tap.getComponent().getClassName());
        int[] messages = {R.string.notifikacionaporuka1, R.string.notifikacionaporuka2, R.string.notifikacionaporuka3};
        // The tap intent's "notifikacija_id" counts from 1, so id n maps to messages[n - 1]; for
        // example, 2 maps to notifikacionaporuka2. A missing extra gives 0, the index becomes -1,
        // and the test fails.
        assertEquals(context.getString(messages[tap.getIntExtra("notifikacija_id", 0) - 1]),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
