/*
 * Builds DictionaryAddOn objects through the generic add-on factory and stores, per keyboard key,
 * an override list of dictionary ids joined by commas in the default preferences.
 * setDictionaryOverride writes that string and getDictionaryOverride parses it back, so both must
 * use the same key prefix and separator.
 */
package com.velnenor.dictionaries;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velnenor.addons.AddOnsFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary add-ons, and the dictionaries a keyboard uses in place of the enabled ones: an
 * override list kept in the default preferences under the keyboard's key.
 */
public final class DictionaryFactory extends AddOnsFactory<DictionaryAddOn> {
	private static final String OVERRIDE_PREFIX = "dictionary_override_";
	private final Context context;

	public DictionaryFactory(Context context, int xmlResId) {
		super(context, xmlResId, "dictionary_enabled_", false);
		this.context = context;
	}

	@Override
	protected DictionaryAddOn createAddOn(Context context, AttributeSet attrs) {
		return new DictionaryAddOn(context, attrs);
	}

	public void setDictionaryOverride(String keyboardKey, List<DictionaryAddOn> dictionaries) {
		List<String> ids = new ArrayList<>();
		for (DictionaryAddOn dictionary : dictionaries)
			ids.add(dictionary.getId());
		// An empty list stores an empty string, which getDictionaryOverride reads back as no
		// override.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(OVERRIDE_PREFIX + keyboardKey, TextUtils.join(",", ids)).commit();
	}

	/**
	 * The stored override of the keyboard, empty when it has none; ids no longer declared are skipped.
	 */
	public List<DictionaryAddOn> getDictionaryOverride(String keyboardKey) {
		String stored = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(OVERRIDE_PREFIX + keyboardKey, "");
		List<DictionaryAddOn> dictionaries = new ArrayList<>();
		// With no stored value the default is an empty string, which splits into no ids.
		for (String id : TextUtils.split(stored, ",")) {
			DictionaryAddOn dictionary = getAddOnById(id);
			// Ids unknown to the factory are dropped silently.
			if (dictionary != null)
				dictionaries.add(dictionary);
		}
		return dictionaries;
	}
}
