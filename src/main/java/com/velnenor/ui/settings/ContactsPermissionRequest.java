/*
 * Describes a READ_CONTACTS request under the CONTACTS request code and, in b(), shows the
 * activity's explanation dialog. The activity is held through a weak reference, so a pending
 * request does not keep a gone settings screen in memory; if it has been collected, b() shows
 * nothing. The label next to the first listener depends on the permission check, matching the
 * branch ContactsPermissionListener takes.
 */
package com.velnenor.ui.settings;

import android.support.v4.app.a;
import android.support.v7.app.z;

import com.velnenor.PermissionRequestCodes;
import com.keyboards.animekeyboard.R;

import java.lang.ref.WeakReference;

import net.evendanan.chauffeur.lib.a.d;

final class ContactsPermissionRequest extends d
{
	private final WeakReference<MainSettingsActivity> activityRef;

	public ContactsPermissionRequest(final MainSettingsActivity activity)
	{
		super(PermissionRequestCodes.CONTACTS, "android.permission.READ_CONTACTS");
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public final void a()
	{
	}

	@Override
	public final void b()
	{
		final MainSettingsActivity activity = activityRef.get();
		if (activity != null)
		{
			// Negated, so a false check selects navigate_to_app_permissions.
			// ContactsPermissionListener opens app settings in that same case.
			boolean shouldNavigateToAppSettings = !a.a(activity, "android.permission.READ_CONTACTS");
			final z dialogBuilder = new z(activity);
			dialogBuilder.a.o = true;
			dialogBuilder.a.c = R.drawable.ic_notification_contacts_permission_required;
			dialogBuilder.a.f = dialogBuilder.a.a.getText(R.string.notification_read_contacts_title);
			dialogBuilder.a.h = activity.getString(R.string.contacts_permissions_dialog_message);
			final String positiveActionLabel;
			if (shouldNavigateToAppSettings)
				positiveActionLabel = activity.getString(R.string.navigate_to_app_permissions);
			else
				positiveActionLabel = activity.getString(R.string.allow_permission);
			dialogBuilder.a.i = positiveActionLabel;
			dialogBuilder.a.j = activity.contactsDialogClickListener;
			dialogBuilder.a.k = activity.getString(R.string.turn_off_contacts_dictionary);
			dialogBuilder.a.l = activity.contactsDialogClickListener;
			// A dialog that is already showing is dismissed before the field is overwritten, so
			// the earlier one is not left on screen without a reference.
			if (activity.contactsPermissionDialog != null && activity.contactsPermissionDialog.isShowing())
			{
				activity.contactsPermissionDialog.dismiss();
			}

			activity.contactsPermissionDialog = dialogBuilder.a();
			activity.contactsPermissionDialog.show();
		}
	}
}
