/*
 * Handles presses on the contacts-permission dialog that ContactsPermissionRequest builds, where
 * the activity's contactsDialogClickListener is attached to both actions. The negative choice
 * turns the contacts-dictionary preference off. The positive choice asks for READ_CONTACTS again,
 * or opens the system details screen for this app when the permission check returns false.
 */
package com.velnenor.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.a;

import com.keyboards.animekeyboard.R;

final class ContactsPermissionListener implements DialogInterface.OnClickListener {

    final MainSettingsActivity settingsActivity;

    ContactsPermissionListener(MainSettingsActivity activity) {
        settingsActivity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which) {
            // Only the negative and the positive button act; any other does nothing.
            case DialogInterface.BUTTON_NEGATIVE:
                /// Save to shared preferences that contact dictionary is off now.
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(settingsActivity.getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // Writes false under the use-contacts-dictionary key. Nothing in this method calls
                // commit or apply on the editor; it is passed to the following call.
                editor.putBoolean(settingsActivity.getString(R.string.settings_key_use_contacts_dictionary), false);
                android.support.v4.content.p.a();
                android.support.v4.content.p.a(editor);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                /// check whether the user denied with never ask again
                if (a.a(settingsActivity, "android.permission.READ_CONTACTS")) {
                    // ContactsPermissionRequest runs the same check to choose the label. A true
                    // result shows allow_permission, so the text matches this action.
                    this.settingsActivity.requestContactsPermission();
                } else {
                    Context context = this.settingsActivity;
                    intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // A "package:" URI carrying this app's package name selects this app's details
                    // page.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                    // stack and the recent-apps list once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                    break;
                }
        }
    }
}
