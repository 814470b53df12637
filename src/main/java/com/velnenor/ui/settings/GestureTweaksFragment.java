/*
 * A settings screen built on the base class a. onCreate passes the gestures preferences XML
 * resource to the inherited a method, onStart sets the activity title to the swipe tweaks string,
 * and onCreateView paints the base view gray.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.keyboards.animekeyboard.R;

public final class GestureTweaksFragment extends a
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		a(R.xml.prefs_gestures_prefs);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		MainSettingsActivity.setActivityTitle(this, getString(R.string.swipe_tweak_group));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.setBackgroundColor(getResources().getColor(R.color.gray_themes));
		return view;
	}
}
