/*
 * Quick-text add-ons settings screen. It inflates prefs_quick_text_addons_prefs, sets the activity
 * title on each start and paints its view gray.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.keyboards.animekeyboard.R;

public final class QuickTextSettingsFragment extends a
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		a(R.xml.prefs_quick_text_addons_prefs);
	}


	public void onStart()
	{
		super.onStart();
		MainSettingsActivity.setActivityTitle(this, getString(R.string.quick_text_keys_group));
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Colors the root view returned by the superclass, behind the preference list.
		view.setBackgroundColor(getResources().getColor(R.color.gray_themes));
		return view;
	}
}
