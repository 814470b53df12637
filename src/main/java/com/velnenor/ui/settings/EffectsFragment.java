/*
 * Preference page that hands prefs_effects_prefs to the inherited a in onCreate. It titles the
 * activity with the effects_group string on start and gives its root view the gray_themes
 * background.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.keyboards.animekeyboard.R;

public final class EffectsFragment extends a {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(R.xml.prefs_effects_prefs);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setActivityTitle(this, getString(R.string.effects_group));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The color goes on the superclass's view before it is returned, so it is in place when
        // the page is first shown.
        rootView.setBackgroundColor(getResources().getColor(R.color.gray_themes));
        return rootView;
    }
}
