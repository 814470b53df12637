/*
 * Turns the key codes the keyboard view reports into editor actions. Layout codes go to the inner
 * KeyboardSwitcher, shift and delete change state or text, and positive codes are committed as
 * characters through the current InputConnection. KeyboardSwitcher keeps which keyboard add-on is
 * shown and whether it shows symbols. It wraps index arithmetic round the factory's list and
 * builds and loads a new KeyboardModel for keyboardView on every show. onCreate must run before
 * any key, since processKey uses the switcher it creates.
 */
package com.velnenor.ime;

import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.AnyKeyboardView;

import java.util.List;

/**
 * The input method itself: it shows the keyboards and turns key codes into text and layout
 * switches. VelneNor adds the suggestions, the dialogs and the delayed work on top.
 */
public abstract class VelneNorBase extends InputMethodService {
	// Layout-switching codes: LayoutSwitchAnimator animates exactly these.
	/** Letters and symbols of the shown keyboard, in turn. */
	public static final int KEYCODE_MODE_CHANGE = -2;
	/** The letters of the shown keyboard. */
	public static final int KEYCODE_ALPHABET = -94;
	/** The symbols of the shown keyboard. */
	public static final int KEYCODE_SYMBOLS = -95;
	/** The letters of the previous keyboard. */
	public static final int KEYCODE_PREVIOUS_KEYBOARD = -96;
	/** The letters of the keyboard enabled in the settings. */
	public static final int KEYCODE_DEFAULT_KEYBOARD = -97;
	/** The letters of the next keyboard: the language key, whose long press opens the picker. */
	public static final int KEYCODE_NEXT_KEYBOARD = -99;

	public static final int KEYCODE_SHIFT = -1;
	public static final int KEYCODE_DELETE = -5;
	/** Opens the options list. */
	public static final int KEYCODE_OPTIONS = -100;
	/** Types the text chosen on the quick-text screen. */
	public static final int KEYCODE_QUICK_TEXT = -101;
	public static final int KEYCODE_ENTER = 10;

	public AnyKeyboardView keyboardView;
	public KeyboardSwitcher languageSwitcher;
	/** Set by the shift key: the next letter is a capital. */
	private boolean shifted;

	@Override
	public void onCreate() {
		super.onCreate();
		this.languageSwitcher = new KeyboardSwitcher();
	}

	/**
	 * Handles one key press. multiTapIndex and nearByKeyCodes describe the press for keys that
	 * offer several characters; a plain press commits the key's own code.
	 */
	public void processKey(int code, KeyboardModel.Key key, int multiTapIndex,
			int[] nearByKeyCodes, boolean fromUI) {
		// Null when no editor is bound, so every text action below checks it.
		InputConnection ic = getCurrentInputConnection();
		switch (code) {
		case KEYCODE_MODE_CHANGE:
			// Keeps the same keyboard and flips between its letters and symbols.
			this.languageSwitcher.show(this.languageSwitcher.index, !this.languageSwitcher.symbols);
			break;
		case KEYCODE_ALPHABET:
			this.languageSwitcher.show(this.languageSwitcher.index, false);
			break;
		case KEYCODE_SYMBOLS:
			this.languageSwitcher.show(this.languageSwitcher.index, true);
			break;
		case KEYCODE_PREVIOUS_KEYBOARD:
			// The switcher wraps the index, so from the first keyboard this goes to the last.
			this.languageSwitcher.show(this.languageSwitcher.index - 1, false);
			break;
		case KEYCODE_NEXT_KEYBOARD:
			this.languageSwitcher.show(this.languageSwitcher.index + 1, false);
			break;
		case KEYCODE_DEFAULT_KEYBOARD:
			this.languageSwitcher.show(this.languageSwitcher.enabledIndex(), false);
			break;
		case KEYCODE_SHIFT:
			// Pressing shift twice cancels it; a committed character clears it at the end of the
			// default case.
			this.shifted = !this.shifted;
			break;
		case KEYCODE_DELETE:
			if (ic != null)
				ic.deleteSurroundingText(1, 0);
			break;
		case KEYCODE_QUICK_TEXT:
			// ":-)" is typed when no quick text is stored.
			if (ic != null)
				ic.commitText(PreferenceManager.getDefaultSharedPreferences(this)
						.getString(getString(R.string.settings_key_quick_text), ":-)"), 1);
			break;
		case KEYCODE_ENTER:
			// Runs the editor's action, such as search or send, where it has one.
			sendKeyChar('\n');
			break;
		default:
			// Other negative codes are function keys this keyboard does not act on.
			if (code > 0 && ic != null) {
				// Code points above the basic plane become two chars; for example code 97 with
				// shift on commits "A".
				ic.commitText(new String(Character.toChars(
						this.shifted ? Character.toUpperCase(code) : code)), 1);
				this.shifted = false;
			}
			break;
		}
	}

	/**
	 * The keyboards the factory offers, which one is shown and whether it shows its symbols.
	 */
	public final class KeyboardSwitcher {
		public int index;
		public boolean symbols;

		private List<KeyboardFactory> keyboards() {
			// Read from the factory on every call, so the list is never cached here.
			return AnyApplication.getKeyboardFactory(VelneNorBase.this).getAllAddOns();
		}

		public int enabledIndex() {
			// An enabled add-on not in the list gives -1, which is raised to the first keyboard.
			return Math.max(0, keyboards().indexOf(
					AnyApplication.getKeyboardFactory(VelneNorBase.this).getEnabledAddOn()));
		}

		/**
		 * Shows the keyboard whose name is the label, in the layout the editor asks for: symbols
		 * for numbers, phones and dates, else letters.
		 */
		public void selectKeyboard(EditorInfo editorInfo, String label) {
			List<KeyboardFactory> keyboards = keyboards();
			for (int i = 0; i < keyboards.size(); i++) {
				if (keyboards.get(i).getName().equals(label)) {
					// Without editor info the field is treated as text; for example a
					// TYPE_CLASS_NUMBER field shows symbols and TYPE_NULL shows letters.
					int inputClass = editorInfo == null ? InputType.TYPE_CLASS_TEXT
							: editorInfo.inputType & InputType.TYPE_MASK_CLASS;
					show(i, inputClass != InputType.TYPE_CLASS_TEXT
							&& inputClass != InputType.TYPE_NULL);
					// The first keyboard whose name equals the label wins; with no match nothing
					// changes.
					return;
				}
			}
		}

		/** Shows the keyboard at the index, counted round the list, in letters or symbols. */
		public void show(int keyboardIndex, boolean showSymbols) {
			int count = keyboards().size();
			// With three keyboards, -1 becomes 2 and 3 becomes 0.
			this.index = ((keyboardIndex % count) + count) % count;
			this.symbols = showSymbols;
			// The choice is kept even without a view, so later key presses still switch from it.
			if (keyboardView == null)
				return;
			// A new model is built for every show and loaded with the view's current dimens before
			// it is handed over.
			KeyboardModel model = keyboards().get(this.index).createKeyboard(
					showSymbols ? KeyboardFactory.MODE_SYMBOLS : KeyboardFactory.MODE_LETTERS);
			model.loadKeyboard(keyboardView.getThemedKeyboardDimens());
			keyboardView.setKeyboard(model, null, null);
		}
	}
}
