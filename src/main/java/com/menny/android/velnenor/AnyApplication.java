/*
 * Creates, in onCreate, the Config wrapper and three factories read from XML resources: keyboards,
 * of which several may be enabled; themes, of which one at a time; and dictionaries. Other code
 * reaches them through the static getters, which cast the application context, so those getters
 * work from any Context of this app. getConfig returns null until onCreate has run.
 */
package com.menny.android.velnenor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.keyboards.animekeyboard.R;
import com.velnenor.KeyboardViewMode;
import com.velnenor.addons.AddOnsFactory;
import com.velnenor.dictionaries.DictionaryFactory;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.theme.KeyboardTheme;

/**
 * The application the manifest names: it holds the app's configuration and add-on factories.
 */
public class AnyApplication extends Application {

	/**
	 * The settings the keyboard reads from the default preferences.
	 */
	public static final class Config {
		private final Context context;

		Config(Context context) {
			this.context = context;
		}

		private SharedPreferences prefs() {
			return PreferenceManager.getDefaultSharedPreferences(context);
		}

		/**
		 * The preferences hold listeners weakly, so the caller keeps its listener alive.
		 */
		public void addChangedListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
			prefs().registerOnSharedPreferenceChangeListener(listener);
		}

		public KeyboardViewMode getKeyboardViewMode() {
			String key = context.getString(R.string.settings_key_keyboard_view_mode);
			// getString falls back to Full only when nothing is stored; a stored string that names
			// no KeyboardViewMode constant makes valueOf throw IllegalArgumentException.
			return KeyboardViewMode.valueOf(prefs().getString(key, KeyboardViewMode.Full.name()));
		}
	}

	/**
	 * Static so getConfig needs no Context; it is replaced on every onCreate.
	 */
	private static Config config;
	private AddOnsFactory<KeyboardFactory> keyboardFactory;
	private AddOnsFactory<KeyboardTheme> keyboardThemeFactory;
	private DictionaryFactory dictionaryFactory;

	@Override
	public void onCreate() {
		super.onCreate();
		config = new Config(this);
		// false lets several keyboards be enabled at once; each keyboard's preference key is
		// keyboard_enabled_ plus its id.
		keyboardFactory = new AddOnsFactory<KeyboardFactory>(this, R.xml.keyboards, "keyboard_enabled_", false) {
			@Override
			protected KeyboardFactory createAddOn(Context context, AttributeSet attrs) {
				return new KeyboardFactory(context, attrs);
			}
		};
		// true makes enabling one theme write false for every other theme.
		keyboardThemeFactory = new AddOnsFactory<KeyboardTheme>(this, R.xml.keyboard_themes, "theme_enabled_", true) {
			@Override
			protected KeyboardTheme createAddOn(Context context, AttributeSet attrs) {
				return new KeyboardTheme(context, attrs);
			}
		};
		dictionaryFactory = new DictionaryFactory(this, R.xml.dictionaries);
	}

	public static AnyApplication from(Context context) {
		// Going through getApplicationContext lets an activity or service context work too; the
		// cast throws ClassCastException if the running Application is not this class.
		return (AnyApplication) context.getApplicationContext();
	}

	public static Config getConfig() {
		return config;
	}

	public static AddOnsFactory<KeyboardFactory> getKeyboardFactory(Context context) {
		return from(context).keyboardFactory;
	}

	/**
	 * The enabled keyboard add-on.
	 */
	public KeyboardFactory getKeyboardFactory() {
		// Unlike the static getKeyboardFactory(Context), this returns one add-on, not the factory:
		// the first enabled keyboard, or the first declared one when none is enabled.
		return keyboardFactory.getEnabledAddOn();
	}

	public static AddOnsFactory<KeyboardTheme> getKeyboardThemeFactory(Context context) {
		return from(context).keyboardThemeFactory;
	}

	public static DictionaryFactory getDictionaryFactory(Context context) {
		return from(context).dictionaryFactory;
	}
}
