/*
 * Exercises the application-wide objects reached through AnyApplication: the theme, keyboard and
 * dictionary add-on factories, and the config with its preference listeners. Each factory is read,
 * changed through its setters and read again, so the tests rely on changes being visible at once
 * through the same accessor. The ids helper turns add-on lists into id lists, so order and
 * membership are compared in one assertion.
 */
package com.menny.android.velnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.keyboards.animekeyboard.R;
import com.velnenor.KeyboardViewMode;
import com.velnenor.addons.AddOn;
import com.velnenor.addons.AddOnsFactory;
import com.velnenor.dictionaries.DictionaryAddOn;
import com.velnenor.dictionaries.DictionaryFactory;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.theme.KeyboardTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnyApplicationTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Keeps the list's order, so an assertion on the result also checks the order in which the
	 * factory lists its add-ons.
	 */
	private static List<String> ids(List<? extends AddOn> addOns) {
		List<String> ids = new ArrayList<>();
		for (AddOn addOn : addOns)
			ids.add(addOn.getId());
		return ids;
	}

	@Test
	public void factoriesListTheirAddOnsAndSwitchTheEnabledOne() {
		AddOnsFactory<KeyboardTheme> themes = AnyApplication.getKeyboardThemeFactory(context);
		assertEquals(List.of("dark", "light", "ocean"), ids(themes.getAllAddOns()));
		assertEquals("dark", themes.getEnabledAddOn().getId());
		// Enabling ocean must push dark out: afterwards the enabled list holds only ocean.
		themes.setAddOnEnabled("ocean", true);
		assertEquals("one theme at a time", List.of("ocean"), ids(themes.getEnabledAddOns()));
		assertEquals("Ocean", themes.getEnabledAddOn().getName());

		AddOnsFactory<KeyboardFactory> keyboards = AnyApplication.getKeyboardFactory(context);
		assertEquals(List.of("english", "german"), ids(keyboards.getAllAddOns()));
		keyboards.setAddOnEnabled("english", false);
		assertFalse(keyboards.isAddOnEnabled("english"));
		// The id comes from AnyApplication.from(context).getKeyboardFactory(), not from the add-on
		// list, so this checks the fallback the app itself takes when english is off.
		assertEquals("with none enabled the first one is used", "english",
				AnyApplication.from(context).getKeyboardFactory().getId());
	}

	@Test
	public void configReadsTheViewModeAndTellsItsListeners() {
		List<String> changed = new ArrayList<>();
		// The listener records keys in order, so a second notification or a different key would
		// break the single-element list checked at the end.
		SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> changed.add(key);
		AnyApplication.getConfig().addChangedListener(listener);
		assertEquals(KeyboardViewMode.Full, AnyApplication.getConfig().getKeyboardViewMode());
		String key = context.getString(R.string.settings_key_keyboard_view_mode);
		// commit writes synchronously, so both the new mode and the listener call are expected by
		// the time it returns.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, "Simple").commit();
		assertEquals(KeyboardViewMode.Simple, AnyApplication.getConfig().getKeyboardViewMode());
		assertEquals(List.of(key), changed);
	}

	@Test
	public void dictionaryOverrideIsStoredPerKeyboard() {
		DictionaryFactory dictionaries = AnyApplication.getDictionaryFactory(context);
		DictionaryAddOn english = dictionaries.getAddOnById("english");
		assertEquals("the", english.getWords()[0]);
		dictionaries.setDictionaryOverride("editor-1", List.of(english));
		assertEquals(List.of(english), dictionaries.getDictionaryOverride("editor-1"));
		// A keyboard with no override yields an empty list rather than null, and storing an empty
		// list reads back the same way.
		assertEquals(List.of(), dictionaries.getDictionaryOverride("editor-2"));
		dictionaries.setDictionaryOverride("editor-1", List.of());
		assertEquals(List.of(), dictionaries.getDictionaryOverride("editor-1"));
	}
}
