/*
 * Takes an int color through method a, stores it in the fragment's static selectedColor and saves
 * it under the "Color" preference key. It then rebuilds the letters keyboard on the fragment's
 * demo view.
 */
package com.velnenor.ui.settings;

import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.menny.android.velnenor.AnyApplication;

import yuku.ambilwarna.i;

final class ColorPickListener implements i {
    final ColorSettingsFragment fragment;
    ColorPickListener(ColorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int color) {
        ColorSettingsFragment.selectedColor = color;
        // A fresh editor is taken on each call, and commit writes synchronously. The fragment only
        // assigns prefs in its onStart, so a must not run before that.
        fragment.prefsEditor = fragment.prefs.edit();
        fragment.prefsEditor.putInt("Color", ColorSettingsFragment.selectedColor);
        fragment.prefsEditor.commit();
        KeyboardFactory keyboardFactory = AnyApplication.from(fragment.getContext()).getKeyboardFactory();
        KeyboardModel kbModel = keyboardFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
        kbModel.loadKeyboard(fragment.demoKeyboardView.getThemedKeyboardDimens());
        fragment.demoKeyboardView.setKeyboard(kbModel, null, null);
    }

}
