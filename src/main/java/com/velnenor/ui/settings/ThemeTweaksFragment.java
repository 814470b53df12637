/*
 * A preference screen on the base class a. onCreate passes the theme tweaks XML resource to the
 * inherited a method, and onCreateView gives the base view a gray background; unlike
 * GestureTweaksFragment, it sets no title.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.keyboards.animekeyboard.R;

public final class ThemeTweaksFragment extends a
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		a(R.xml.prefs_keyboard_theme_tweaks);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.setBackgroundColor(getResources().getColor(R.color.gray_themes));
		return view;
	}
}
