/*
 * Hosts the settings screens: onCreate prepares ads, pushes RootFragment, schedules the
 * notification alarm and shows a start popup, and each RootFragment entry then pushes its own
 * screen through addFragmentToUi. popupToCancel is shared with the delayed-cancel threads, which
 * get only this activity and so find the popup through that field. onNewIntent repeats the popup
 * choice for an intent that reaches the activity while it is already running. Notification text
 * reaches the receiver through private files written by storeNotificationText.
 */
package com.velnenor.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.keyboards.animekeyboard.R;
import com.velnenor.AdsManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import net.evendanan.chauffeur.lib.a_2;
import net.evendanan.chauffeur.lib.experiences.e;

/**
 * The settings app: a root screen with one entry per settings screen, each opened on top of it.
 * Starting it also schedules the weekly notification.
 */
public class MainSettingsActivity extends a_2 {

    /** The three notification messages, by the number NotifReceiver puts in its tap intent. */
    private static final int[] NOTIFICATION_MESSAGES = {R.string.notifikacionaporuka1,
            R.string.notifikacionaporuka2, R.string.notifikacionaporuka3};

    /** When set, the notification repeats every minute instead of every week. */
    boolean notificationTestMode;
    /** A popup shown briefly; a delayed-cancel thread closes it after half a second. */
    Dialog popupToCancel;
    /** Both buttons of the dialog shown when the contacts permission is denied, and that dialog. */
    final DialogInterface.OnClickListener contactsDialogClickListener = new ContactsPermissionListener(this);
    AlertDialog contactsPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init builds the interstitials on the activity that AdsManager holds, so that comes first.
        AdsManager.activity = this;
        AdsManager.init(this);
        // Every screen, this root included, is added with the same e.c_3 argument.
        a(new RootFragment(), e.c_3);
        // onCreate already runs on the UI thread, so runOnUiThread runs the alarm task at once,
        // before the popup below.
        runOnUiThread(new NotificationAlarmTask(this));
        // The launch intent decides the popup: a notification tap carries notifikacija_id, and any
        // other start gets the progress popup.
        showStartPopup(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent sent to the running activity arrives here and not in onCreate, and getIntent()
        // would still return the old one, so the new intent is passed on.
        showStartPopup(intent);
    }

    /**
     * Opened from the notification, the tapped message shows for a moment; otherwise a progress
     * popup does while the screens come up.
     */
    private void showStartPopup(Intent intent) {
        // A missing extra reads as 0, which falls through to the progress popup.
        int message = intent.getIntExtra("notifikacija_id", 0);
        // Ids are one-based: id 2 shows NOTIFICATION_MESSAGES[1], while 0, negatives and anything
        // from 4 up take the else branch.
        if (message >= 1 && message <= NOTIFICATION_MESSAGES.length) {
            // The field is set before the thread starts, because the thread is given only the
            // activity and reaches the popup through this field.
            popupToCancel = new AlertDialog.Builder(this).setMessage(NOTIFICATION_MESSAGES[message - 1]).show();
            new DelayedDialogCancelThread(this).start();
        } else {
            popupToCancel = ProgressDialog.show(this, null, getString(R.string.loading));
            new DelayedProgressCancelThread(this).start();
        }
    }

    /**
     * RootFragment.onClick calls this with e.c_3 for every screen it opens.
     */
    public void addFragmentToUi(Fragment fragment, e experience) {
        a(fragment, experience);
    }

    /** Asks for the contacts permission; ContactsPermissionRequest shows the dialog when it is denied. */
    public void requestContactsPermission() {
        startPermissionsRequest(new ContactsPermissionRequest(this));
    }

    public void onNavigateToRootClicked(View view) {
        popToRootFragment();
    }

    /**
     * getActivity() is null once the fragment is detached, so this must be called while the
     * fragment is attached or it throws NullPointerException.
     */
    public static void setActivityTitle(Fragment fragment, CharSequence title) {
        fragment.getActivity().setTitle(title);
    }

    /** The first weekly notification comes a week from now. */
    static Calendar getNotificationCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Adding days to DAY_OF_YEAR rolls over the month and year: 28 December gives 4 January of
        // the next year, at the same time of day.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        return calendar;
    }

    /** Writes text to the private file that NotifReceiver reads under fileName. */
    void storeNotificationText(String text, String fileName) {
        // MODE_PRIVATE replaces any earlier content, and try-with-resources closes the stream even
        // when the write fails.
        try (FileOutputStream out = openFileOutput(fileName, MODE_PRIVATE)) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the
            // reader has to decode the text the same way.
            out.write(text.getBytes());
        } catch (IOException ex) {
            // A failed write is only printed, so the caller is not told and the file may be left
            // empty.
            ex.printStackTrace();
        }
    }

    /** The screen the settings open on: one entry per settings screen, in settings_screens' order. */
    public static final class RootFragment extends Fragment implements View.OnClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The list is built in code: a vertical column of entries inside a ScrollView, so a
            // long settings_screens array can scroll.
            LinearLayout entries = new LinearLayout(getContext());
            entries.setOrientation(LinearLayout.VERTICAL);
            String[] names = getResources().getStringArray(R.array.settings_screens);
            for (int i = 0; i < names.length; i++) {
                TextView entry = new TextView(getContext());
                entry.setText(names[i]);
                entry.setTextSize(20);
                // setTextSize(20) is in sp, but setPadding takes raw pixels.
                entry.setPadding(32, 24, 32, 24);
                // The tag holds the entry's position, which onClick casts back to Integer. The
                // array order must therefore match the cases in createScreen.
                entry.setTag(i);
                entry.setOnClickListener(this);
                entries.addView(entry);
            }
            ScrollView root = new ScrollView(getContext());
            root.setBackgroundColor(getResources().getColor(R.color.gray_themes));
            root.addView(entries);
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The title is set in onStart, which runs each time the fragment starts, not just once
            // when its view is built.
            getActivity().setTitle(R.string.settings_title);
        }

        @Override
        public void onClick(View entry) {
            ((MainSettingsActivity) getActivity()).addFragmentToUi(createScreen((Integer) entry.getTag()), e.c_3);
        }

        /**
         * Maps a list position to its screen: 0 opens ColorSettingsFragment and 8 opens
         * QuickTextSettingsFragment. Position 9 or higher, including any extra names in
         * settings_screens, opens ContinueFragment.
         */
        private static Fragment createScreen(int entry) {
            switch (entry) {
                case 0:
                    return new ColorSettingsFragment();
                case 1:
                    return new StyleSettingsFragment();
                case 2:
                    return new FontSettingsFragment();
                case 3:
                    return new ThemeSelectorFragment();
                case 4:
                    return new LanguageAddOnsFragment();
                case 5:
                    return new DictionariesFragment();
                case 6:
                    return new EffectsFragment();
                case 7:
                    return new GestureTweaksFragment();
                case 8:
                    return new QuickTextSettingsFragment();
                default:
                    return new ContinueFragment();
            }
        }
    }
}
