/*
 * Settings page that hands continue_layout to the inherited a during onCreate, before any view
 * exists. It sets the title "Continue" on start and paints its root view with the gray_themes
 * color.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.keyboards.animekeyboard.R;

public final class ContinueFragment extends a {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(R.layout.continue_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setActivityTitle(this, "Continue");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Applied to the view the superclass builds, replacing whatever background that view had.
        rootView.setBackgroundColor(getResources().getColor(R.color.gray_themes));
        return rootView;
    }
}
