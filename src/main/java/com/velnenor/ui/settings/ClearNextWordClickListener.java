/*
 * Starts a ClearNextWordTask for the owning NextWordSettingsFragment each time the bound
 * preference is clicked.
 */
package com.velnenor.ui.settings;

import android.preference.Preference;

final class ClearNextWordClickListener implements Preference.OnPreferenceClickListener
{
	final NextWordSettingsFragment fragment;
	ClearNextWordClickListener(NextWordSettingsFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		new ClearNextWordTask(this, fragment).execute();
		// Returning true reports the click as handled.
		return true;
	}
}
