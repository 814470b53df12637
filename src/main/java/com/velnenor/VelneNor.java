/*
 * Extends VelneNorBase with the input view and its suggestions flow. onCreateInputView stacks the
 * suggestions strip, a hidden hint and the keyboard view; presses from the view go to
 * onKeyPressed, which plays feedback and then either switches layout through LayoutSwitchAnimator,
 * opens the options dialog or hands the key to processKey. processKey posts suggestion message ids
 * to uiHandler, and words reach the strip only while the setting is on and the user has not closed
 * it. Every dialog goes through showDialog, which uses inputToken; this class never assigns it, so
 * it must be set before any dialog opens.
 */
package com.velnenor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.inputmethodservice.AbstractInputMethodService;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;
import com.velnenor.dictionaries.DictionaryAddOn;
import com.velnenor.dictionaries.DictionaryFacade;
import com.velnenor.ime.VelneNorBase;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.AnyKeyboardView;
import com.velnenor.ui.settings.MainSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keyboard service the manifest declares: the keyboard view with a suggestions strip above
 * it, the options and language dialogs, and the dictionaries behind the suggestions.
 */
public class VelneNor extends VelneNorBase {
	/** Typing faster than this updates the suggestions once. */
	private static final long SUGGESTIONS_DELAY_MS = 50;
	/** The short vibration of a key press, when the effects screen turns it on. */
	private static final long KEY_VIBRATION_MS = 20;

	KeyboardUiHandler uiHandler;
	LayoutSwitchAnimator layoutSwitchAnimator;
	IBinder inputToken;
	/**
	 * Created in onCreate; suggestions, learning and closing all go through this one facade.
	 */
	DictionaryFacade dictionaryFacade;
	/** The keyboard whose dictionary override the dictionaries dialog edits. */
	String dictionariesKey;
	/**
	 * null until onCreateInputView runs, which is why every strip method checks it first.
	 */
	SuggestionsStrip statusView;
	View suggestionsHintView;
	/** Set when the user closed the strip; it opens again in the next editor. */
	private boolean suggestionsClosed;

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any input view is built, so dictionaryFacade already exists when
		// onCreateInputView reads its settings.
		this.uiHandler = new KeyboardUiHandler(this);
		this.dictionaryFacade = new DictionaryFacade(this);
		this.layoutSwitchAnimator = new LayoutSwitchAnimator(this);
	}

	@Override
	public AbstractInputMethodService.AbstractInputMethodImpl onCreateInputMethodInterface() {
		return new KeyboardTokenInputMethod(this);
	}

	@Override
	public View onCreateInputView() {
		LinearLayout inputView = new LinearLayout(this);
		inputView.setOrientation(LinearLayout.VERTICAL);
		this.statusView = new SuggestionsStrip(this);
		// active takes the suggestions setting as the view is built; refreshKeyboard and
		// updateSuggestionsState read it to decide the strip's visibility.
		this.statusView.active = this.dictionaryFacade.settings.showSuggestions;
		inputView.addView(this.statusView);
		TextView hint = new TextView(this);
		hint.setText(R.string.close_suggestions_hint);
		hint.setGravity(Gravity.CENTER);
		// The hint starts hidden; the strip's close button and the hint's own click each get a
		// listener that holds this service.
		hint.setVisibility(View.GONE);
		hint.setOnClickListener(new SuggestionsHintHideListener(this));
		this.suggestionsHintView = hint;
		inputView.addView(hint);
		this.keyboardView = new AnyKeyboardView(this, null);
		this.keyboardView.setOnKeyboardActionListener(new AnyKeyboardView.OnKeyboardActionListener() {
			@Override
			public void onKey(int primaryCode, KeyboardModel.Key key) {
				onKeyPressed(primaryCode, key);
			}

			@Override
			public boolean onLongPress(KeyboardModel.Key key) {
				return onKeyLongPressed(key.code);
			}
		});
		inputView.addView(this.keyboardView);
		// The second argument is the slot refreshKeyboard fills from languageSwitcher.symbols, so
		// the first view always starts with it false.
		this.languageSwitcher.show(this.languageSwitcher.enabledIndex(), false);
		return inputView;
	}

	@Override
	public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
		super.onStartInputView(editorInfo, restarting);
		// The keyboard is chosen for the new editor, given the name of the keyboard shown now.
		this.languageSwitcher.selectKeyboard(editorInfo, currentKeyboard().getName());
		// Passing false clears words left over from the previous editor and shows the strip again
		// when the setting is on.
		updateSuggestionsState(false);
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
		// Only a message id is posted here; the dictionaries are not closed within this call.
		this.uiHandler.sendEmptyMessage(R.id.keyboard_ui_handler_MSG_CLOSE_DICTIONARIES);
	}

	/** A key press from the keyboard view. */
	void onKeyPressed(int code, KeyboardModel.Key key) {
		// Each press, a swipe's too, clicks and vibrates as the effects screen says; given a volume,
		// the click plays even with the system's touch sounds off.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(getString(R.string.settings_key_sound_on), false))
			((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK, -1f);
		if (prefs.getBoolean(getString(R.string.settings_key_vibrate_on), false))
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(KEY_VIBRATION_MS);
		// The layout-switch and options keys never reach processKey, so they never schedule a
		// suggestion update; next and previous slide, while the four in-place codes share one
		// animation mode.
		switch (code) {
		case KEYCODE_NEXT_KEYBOARD:
			this.layoutSwitchAnimator.applyLayoutSwitch(AnimationDefaults.MODE_NEXT, code);
			break;
		case KEYCODE_PREVIOUS_KEYBOARD:
			this.layoutSwitchAnimator.applyLayoutSwitch(AnimationDefaults.MODE_PREVIOUS, code);
			break;
		case KEYCODE_MODE_CHANGE:
		case KEYCODE_ALPHABET:
		case KEYCODE_SYMBOLS:
		case KEYCODE_DEFAULT_KEYBOARD:
			this.layoutSwitchAnimator.applyLayoutSwitch(AnimationDefaults.MODE_IN_PLACE, code);
			break;
		case KEYCODE_OPTIONS:
			showOptionsMenu();
			break;
		default:
			processKey(code, key, -1, new int[] { code }, true);
			break;
		}
	}

	/** A long press from the keyboard view: the language key's opens the language picker. */
	boolean onKeyLongPressed(int code) {
		// Only the next-keyboard key's long press is claimed; any other code returns false with no
		// side effects.
		if (code != KEYCODE_NEXT_KEYBOARD)
			return false;
		showLanguagePicker();
		return true;
	}

	/**
	 * After the text changes, a letter or a deletion updates the suggestions for the word being
	 * typed, and any other character ends the word and brings its next-word suggestions.
	 */
	@Override
	public void processKey(int code, KeyboardModel.Key key, int multiTapIndex,
			int[] nearByKeyCodes, boolean fromUI) {
		// The base class applies the key first, so any suggestion work scheduled below reads text
		// that already includes it.
		super.processKey(code, key, multiTapIndex, nearByKeyCodes, fromUI);
		// Example: 'a' (97) moves the pending update to 50 ms from now; a space (32) cancels it
		// and asks for next-word suggestions; a negative code other than KEYCODE_DELETE does
		// neither, because code > 0 fails.
		if (code == KEYCODE_DELETE || (code > 0 && Character.isLetterOrDigit(code))) {
			// Removing before re-sending keeps a single pending update: three letters typed 20 ms
			// apart give one update, 50 ms after the last.
			this.uiHandler.removeMessages(R.id.keyboard_ui_handler_MSG_UPDATE_SUGGESTIONS);
			this.uiHandler.sendEmptyMessageDelayed(R.id.keyboard_ui_handler_MSG_UPDATE_SUGGESTIONS,
					SUGGESTIONS_DELAY_MS);
		} else if (code > 0) {
			this.uiHandler.removeMessages(R.id.keyboard_ui_handler_MSG_UPDATE_SUGGESTIONS);
			this.uiHandler.sendEmptyMessage(R.id.keyboard_ui_handler_MSG_RESTART_NEW_WORD_SUGGESTIONS);
		}
	}

	/** Offers the dictionaries' words that start with the word being typed. */
	void updateSuggestions() {
		// typedWord reads at most 64 characters before the cursor, so a longer word is cut to its
		// last 64.
		String word = typedWord(getCurrentInputConnection());
		// The key is refreshed on every update, so lookups follow the keyboard currently shown.
		this.dictionariesKey = currentKeyboard().getId();
		// An empty word, as after a space or at the start of the field, clears the strip instead
		// of querying.
		showSuggestions(word.isEmpty() ? Collections.<String>emptyList()
				: this.dictionaryFacade.getSuggestions(this.dictionariesKey, word));
	}

	/**
	 * Teaches the next-word dictionary the word that just ended and offers the words that followed
	 * it before.
	 */
	void restartNewWordSuggestions(InputConnection ic) {
		if (ic == null)
			return;
		// The same 64-character window that typedWord uses.
		CharSequence before = ic.getTextBeforeCursor(64, 0);
		String text = before == null ? "" : before.toString();
		int end = text.length();
		// Only the one character that ended the word may follow it: two separators end no word,
		// and an editor action such as Done, which types none, learns nothing, not a cut word.
		if (end < 2 || Character.isLetterOrDigit(text.charAt(end - 1))
				|| !Character.isLetterOrDigit(text.charAt(end - 2)))
			return;
		// Example: before the cursor is "see you,"; ',' follows 'u', so the word taken from "see
		// you" is "you".
		String word = typedWord(text.substring(0, end - 1));
		this.dictionariesKey = currentKeyboard().getId();
		showSuggestions(this.dictionaryFacade.learnAndGetNextWords(this.dictionariesKey, word));
	}

	void closeDictionaries() {
		this.dictionaryFacade.close();
	}

	/** Shows the strip as the suggestions setting says and redraws the shown keyboard. */
	void refreshKeyboard() {
		// Before the first input view there is no strip, so only the keyboard is redrawn.
		if (this.statusView != null)
			this.statusView.setVisibility(this.statusView.active && !this.suggestionsClosed
					? View.VISIBLE : View.GONE);
		// This redraws the current keyboard with its current symbols state, not the enabled index
		// that onCreateInputView starts from.
		this.languageSwitcher.show(this.languageSwitcher.index, this.languageSwitcher.symbols);
	}

	/** Closes the suggestions strip for this editor, or opens it again. */
	void updateSuggestionsState(boolean closed) {
		// The flag is stored even when no strip exists yet, so showSuggestions obeys it once the
		// view is built.
		this.suggestionsClosed = closed;
		if (this.statusView == null)
			return;
		// Clearing first means a reopened strip never shows words from before it was closed.
		this.statusView.showWords(Collections.<String>emptyList());
		this.statusView.setVisibility(this.statusView.active && !closed ? View.VISIBLE : View.GONE);
	}

	void launchSettings() {
		Intent intent = new Intent(this, MainSettingsActivity.class);
		// A service has no task of its own, so starting an activity from it requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** The items in the order OptionsMenuClickListener reads them. */
	void showOptionsMenu() {
		showDialog(new AlertDialog.Builder(this)
				.setTitle(R.string.options_title)
				.setItems(new CharSequence[] { getString(R.string.options_settings),
						getString(R.string.options_dictionaries),
						getString(R.string.options_input_method),
						getString(R.string.options_suggestions) },
						new OptionsMenuClickListener(this)));
	}

	/**
	 * Lists every dictionary: a tap adds it to the shown keyboard's override list, which then
	 * stands for the enabled dictionaries, or takes it off.
	 */
	void showDictionaryOverrideDialog() {
		this.dictionariesKey = currentKeyboard().getId();
		// names is built from dictionaries in the same order, so a tapped index picks the same
		// dictionary in both lists; the override list is read once, when the dialog opens.
		List<DictionaryAddOn> dictionaries = AnyApplication.getDictionaryFactory(this).getAllAddOns();
		ArrayList<String> names = new ArrayList<>();
		for (DictionaryAddOn dictionary : dictionaries)
			names.add(dictionary.getName());
		showDialog(new AlertDialog.Builder(this)
				.setTitle(R.string.dictionaries_title)
				.setItems(names.toArray(new CharSequence[0]), new DictionaryToggleListener(this,
						dictionaries, AnyApplication.getDictionaryFactory(this)
								.getDictionaryOverride(this.dictionariesKey),
						names)));
	}

	void onDictionaryOverrideRemoved() {
		showMessage(getString(R.string.override_removed));
	}

	void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/** Lists the keyboards by name, with their ids alongside. */
	void showLanguagePicker() {
		// labels and values are parallel arrays: index i holds keyboard i's name and its id.
		List<KeyboardFactory> keyboards = AnyApplication.getKeyboardFactory(this).getAllAddOns();
		CharSequence[] labels = new CharSequence[keyboards.size()];
		CharSequence[] values = new CharSequence[keyboards.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = keyboards.get(i).getName();
			values[i] = keyboards.get(i).getId();
		}
		showDialog(new AlertDialog.Builder(this)
				.setTitle(R.string.languages_title)
				.setItems(labels, new LanguagePickerListener(this, labels, values)));
	}

	/** A dialog of an input method rides on the window token the framework gave it. */
	private void showDialog(AlertDialog.Builder builder) {
		// The token and the TYPE_INPUT_METHOD_DIALOG type must be set before show(); they let a
		// service, which has no activity window, put a dialog over the editor.
		AlertDialog dialog = builder.create();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.token = this.inputToken;
		params.type = WindowManager.LayoutParams.TYPE_INPUT_METHOD_DIALOG;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	private KeyboardFactory currentKeyboard() {
		// languageSwitcher.index is used as a position in the list of all keyboards, enabled or
		// not.
		return AnyApplication.getKeyboardFactory(this).getAllAddOns().get(this.languageSwitcher.index);
	}

	private void showSuggestions(List<String> words) {
		// Three gates: a built strip, the suggestions setting and the user's close; if any fails,
		// the words are dropped rather than kept for later.
		if (this.statusView != null && this.dictionaryFacade.settings.showSuggestions
				&& !this.suggestionsClosed)
			this.statusView.showWords(words);
	}

	/**
	 * Replaces the word being typed with the picked one, capitalised when the typed word is, and
	 * ends it.
	 */
	void pickSuggestion(String word) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null)
			return;
		String typed = typedWord(ic);
		// The typed word is deleted from the editor first, so the committed text replaces it
		// instead of following it.
		ic.deleteSurroundingText(typed.length(), 0);
		// Example: typed "Hel" and picked "hello" commits "Hello "; typed "hel" commits "hello ".
		if (!typed.isEmpty() && Character.isUpperCase(typed.charAt(0)))
			word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
		// A newCursorPosition of 1 leaves the cursor after the committed text, so the space is the
		// last character before it.
		ic.commitText(word + " ", 1);
		// With "Hello " before the cursor, restartNewWordSuggestions takes "Hello" as the ended
		// word, since a single separator follows a letter.
		this.uiHandler.sendEmptyMessage(R.id.keyboard_ui_handler_MSG_RESTART_NEW_WORD_SUGGESTIONS);
	}

	private static String typedWord(InputConnection ic) {
		// A null connection or null text yields "", so callers always get a string.
		CharSequence before = ic == null ? null : ic.getTextBeforeCursor(64, 0);
		return typedWord(before == null ? "" : before.toString());
	}

	/** The letters and digits at the end of the text. */
	private static String typedWord(String text) {
		// Scans back from the end while the characters are letters or digits. Example: "it's fo"
		// gives "fo", "ok " gives "", and "ab12" gives "ab12".
		int start = text.length();
		while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1)))
			start--;
		return text.substring(start);
	}

	/**
	 * The suggestions strip: the offered words, and a close button that first shows the hint.
	 * active mirrors the suggestions setting.
	 */
	static final class SuggestionsStrip extends LinearLayout {
		boolean active;
		private final LinearLayout words;
		private final VelneNor keyboard;

		SuggestionsStrip(VelneNor keyboard) {
			super(keyboard);
			this.keyboard = keyboard;
			this.words = new LinearLayout(keyboard);
			// Width 0 with weight 1 gives the words all the width the close button leaves.
			addView(this.words, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView close = new TextView(keyboard);
			close.setText(R.string.close_suggestions);
			close.setPadding(24, 8, 24, 8);
			close.setOnClickListener(new SuggestionsHintShowListener(keyboard));
			addView(close);
		}

		void showWords(List<String> offered) {
			// Old word views are removed first, so an empty list clears the strip.
			this.words.removeAllViews();
			for (final String word : offered) {
				TextView view = new TextView(getContext());
				view.setText(word);
				view.setPadding(16, 8, 16, 8);
				// Each view picks the word captured for it in this loop iteration.
				view.setOnClickListener(v -> this.keyboard.pickSuggestion(word));
				this.words.addView(view);
			}
		}
	}
}
