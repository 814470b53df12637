/*
 * Dialog click handler that toggles one dictionary in the override set; which indexes both
 * dictionaries and names, so the two lists must be in the same order. The chosen dictionary is
 * removed if already enabled, otherwise added with a message, and the full new list is handed to
 * setDictionaryOverride under the keyboard's dictionariesKey.
 */
package com.velnenor;

import android.content.DialogInterface;

import com.velnenor.dictionaries.DictionaryAddOn;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

import java.util.ArrayList;
import java.util.List;

final class DictionaryToggleListener implements DialogInterface.OnClickListener {
	final VelneNor keyboard;
	final List dictionaries;
	final List enabledDictionaries;
	final ArrayList names;

	DictionaryToggleListener(VelneNor keyboard,
			List dictionaries, List enabledDictionaries, ArrayList names) {
		this.keyboard = keyboard;
		this.dictionaries = dictionaries;
		this.enabledDictionaries = enabledDictionaries;
		this.names = names;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		DictionaryAddOn dictionary = (DictionaryAddOn) this.dictionaries.get(which);
		// Working on a copy leaves enabledDictionaries untouched; only the factory receives the
		// changed list.
		List filteredDictionaries = new ArrayList(this.enabledDictionaries);
		if (this.enabledDictionaries.contains(dictionary)) {
			filteredDictionaries.remove(dictionary);
			this.keyboard.onDictionaryOverrideRemoved();
		} else {
			filteredDictionaries.add(dictionary);
			this.keyboard.showMessage(this.keyboard.getString(
					R.string.override_enabled, names.get(which)));
		}
		AnyApplication.getDictionaryFactory(this.keyboard).setDictionaryOverride(
				this.keyboard.dictionariesKey, filteredDictionaries);
	}
}
