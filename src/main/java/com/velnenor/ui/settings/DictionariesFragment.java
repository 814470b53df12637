/*
 * Preference screen built from prefs_dictionaries, with four keyed preferences all reporting
 * clicks to this fragment. Three of them open an editor or settings fragment through
 * MainSettingsActivity.addFragmentToUi. The contacts checkbox instead asks the activity for
 * contacts permission. Listeners are attached in onViewCreated, after onCreate has passed the XML
 * to the inherited a.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.d.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnenor.ui.settings.dictionaries.AbbreviationDictionaryEditorFragment;
import com.velnenor.ui.settings.dictionaries.UserDictionaryEditorFragment;
import com.keyboards.animekeyboard.R;

import net.evendanan.chauffeur.lib.experiences.e;

public final class DictionariesFragment extends a implements
        Preference.OnPreferenceClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(R.xml.prefs_dictionaries);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each preference is fetched by its string-resource key through the inherited a, so these
        // keys must match the ones in prefs_dictionaries.
        a(getString(R.string.user_dict_editor_key))
                .setOnPreferenceClickListener(this);
        a(getString(R.string.abbreviation_dict_editor_key))
                .setOnPreferenceClickListener(this);
        a(getString(R.string.next_word_dict_settings_key))
                .setOnPreferenceClickListener(this);
        a(getString(R.string.settings_key_use_contacts_dictionary))
                .setOnPreferenceClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setActivityTitle(this, getString(R.string.special_dictionaries_group));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final MainSettingsActivity parent = (MainSettingsActivity) getActivity();
        boolean handled = false;
        // With no host activity, nothing is opened and false is returned.
        if (parent == null) {
            handled = false;
        } else if (preference.getKey().equals(
                getString(R.string.user_dict_editor_key))) {
            // Each opened fragment is passed the same e.c_3 argument.
            parent.addFragmentToUi(new UserDictionaryEditorFragment(), e.c_3);
            handled = true;
        } else if (preference.getKey().equals(
                getString(R.string.abbreviation_dict_editor_key))) {
            parent.addFragmentToUi(new AbbreviationDictionaryEditorFragment(), e.c_3);
            handled = true;
        } else if (preference.getKey().equals(
                getString(R.string.next_word_dict_settings_key))) {
            parent.addFragmentToUi(new NextWordSettingsFragment(), e.c_3);
            handled = true;
        } else if (preference.getKey().equals(
                getString(R.string.settings_key_use_contacts_dictionary))) {
            // This branch never sets handled, so the contacts click returns false. Permission is
            // requested only when the box reads as checked; unchecking requests nothing.
            CheckBoxPreference contactsPref = (CheckBoxPreference) preference;
            if (contactsPref.isChecked()) {
                parent.requestContactsPermission();
            }
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Same gray_themes background as the other settings pages.
        rootView.setBackgroundColor(getResources().getColor(R.color.gray_themes));
        return rootView;
    }
}
