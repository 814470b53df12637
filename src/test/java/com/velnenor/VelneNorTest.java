/*
 * Runs VelneNor, an input method service, against an EditText and checks typing, suggestions,
 * learned next words, layout switching, the options list and the suggestions hint. startKeyboard
 * builds the service, starts input on the editor's InputConnection and shows the input view. The
 * tests then act only through touches on keyboardView and clicks on statusView, moving the main
 * looper clock with idle so posted work, animations and timers run. Keys are found by label in the
 * keyboard currently on screen, which is also how a test tells which layout is showing.
 */
package com.velnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.menny.android.velnenor.AnyApplication;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.nextword.NextWordDictionary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the keyboard as the system does: the service created, an editor attached, the input view shown. */
@RunWith(RobolectricTestRunner.class)
public class VelneNorTest {
	private Application app;
	private VelneNor keyboard;
	private EditText editor;

	@Before
	public void startKeyboard() {
		app = RuntimeEnvironment.getApplication();
		keyboard = Robolectric.buildService(VelneNor.class).create().get();
		// The cast relies on the service returning a KeyboardTokenInputMethod, whose startInput
		// binds the editor's connection.
		KeyboardTokenInputMethod ime = (KeyboardTokenInputMethod) keyboard.onCreateInputMethodInterface();
		editor = new EditText(app);
		EditorInfo info = new EditorInfo();
		ime.startInput(editor.onCreateInputConnection(info), info);
		// What the host does when it shows the keyboard: its window needs a display, which a test has not.
		keyboard.setInputView(keyboard.onCreateInputView());
		keyboard.onStartInputView(info, false);
	}

	@Test
	public void typingCommitsSuggestsAndLearnsNextWords() {
		// Shift applies to the next letter only: h comes out as a capital and e in lower case.
		type("Shift", "h", "e");
		assertEquals("He", editor.getText().toString());
		List<String> offered = offered();
		// Every suggestion for "He" must start with lower-case "he", so matching ignores case.
		assertTrue(offered.contains("her"));
		for (String word : offered)
			assertTrue(word, word.startsWith("he"));
		((ViewGroup) keyboard.statusView.getChildAt(0)).getChildAt(offered.indexOf("her")).performClick();
		// Clicking the "her" entry in statusView's first child replaced the typed word, kept its
		// capital and added a space.
		assertEquals("Her ", editor.getText().toString());

		type("c", "a", "t", " ", "s", "a", "t", " ", "c", "a", "t", " ");
		assertEquals("Her cat sat cat ", editor.getText().toString());
		// After "cat sat cat " the only offer is "sat", the word seen after "cat" earlier in this
		// run.
		assertEquals(Arrays.asList("sat"), offered());

		keyboard.onFinishInput();
		// The idle lets the work posted by onFinishInput run before a separate instance reads the
		// data back from storage.
		idle(100);
		NextWordDictionary stored = new NextWordDictionary(app, "english");
		stored.load();
		// Only one pair was counted, because the second "cat" has no following word yet.
		assertEquals(Integer.valueOf(1), stored.nextWordsMap.get("cat").get("sat"));
	}

	@Test
	public void enterAsTheEditorsDoneActionLearnsNoCutWord() {
		keyboard.getCurrentInputEditorInfo().imeOptions = EditorInfo.IME_ACTION_DONE;
		// With the Done action, Enter adds no line break, and the test requires that "you", ended
		// that way, is not stored as the word after "hi".
		type("h", "i", " ", "y", "o", "u", "Enter");
		assertEquals("hi you", editor.getText().toString());
		keyboard.onFinishInput();
		idle(100);
		NextWordDictionary stored = new NextWordDictionary(app, "english");
		stored.load();
		assertEquals(null, stored.nextWordsMap.get("hi"));
	}

	@Test
	public void layoutSwitchAnimatesInFullModeOnly() {
		// In Full mode the switch animates: right after the press the letter layout is still up,
		// and the digits show after a second.
		press("?123", 0);
		assertTrue(shown("q"));
		idle(1000);
		assertTrue(shown("1"));

		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("settings_key_keyboard_view_mode", KeyboardViewMode.Simple.name()).commit();
		// In Simple mode the switch back to letters happens on the press itself.
		press("ABC", 0);
		assertTrue(shown("q"));
	}

	@Test
	public void optionsListRunsEachItem() {
		// Options item 0 starts the settings activity.
		option(0);
		assertEquals("com.velnenor.ui.settings.MainSettingsActivity",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		option(1);
		// Item 1 toggles a dictionary override for this keyboard: the first pick sets one
		// dictionary, the second removes it, and a toast reports each.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Dictionary English is on for this keyboard", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AnyApplication.getDictionaryFactory(app).getDictionaryOverride("english").size());
		option(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Dictionary override removed", ShadowToast.getTextOfLatestToast());
		assertTrue(AnyApplication.getDictionaryFactory(app).getDictionaryOverride("english").isEmpty());

		option(2);
		// Items 2 and 3 together leave the status bar inactive and hidden.
		option(3);
		assertEquals(false, keyboard.statusView.active);
		assertEquals(View.GONE, keyboard.statusView.getVisibility());
	}

	@Test
	public void languagePickerSwitchesToThePickedKeyboardAndLangToTheNext() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("settings_key_keyboard_view_mode", KeyboardViewMode.Simple.name()).commit();
		// Lang sits on the ?123 layout, and Simple mode makes that switch take effect at once.
		press("?123", 0);
		// A 2000 ms hold opens the picker instead of moving on to the next keyboard.
		press("Lang", 2000);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Deutsch", picker.getListView().getAdapter().getItem(1).toString());
		shadowOf(picker).clickOnItem(1);
		assertTrue(shown("ü"));
		// A short press moves to the next keyboard, which from German is English again.
		press("Lang", 0);
		assertTrue(shown("q") && !shown("ü"));
	}

	@Test
	public void suggestionsHintHidesByTimeOrOnTap() {
		View close = keyboard.statusView.getChildAt(1);
		close.performClick();
		// The hint must last past 1.5 s and be gone by 2.5 s.
		assertEquals(View.VISIBLE, keyboard.suggestionsHintView.getVisibility());
		idle(1500);
		assertEquals(View.VISIBLE, keyboard.suggestionsHintView.getVisibility());
		idle(1000);
		assertEquals(View.GONE, keyboard.suggestionsHintView.getVisibility());

		close.performClick();
		// Tapping the hint hides it and the status bar at once, and the later idle checks that no
		// timer left from the second tap brings it back.
		keyboard.suggestionsHintView.performClick();
		assertEquals(View.GONE, keyboard.suggestionsHintView.getVisibility());
		assertEquals(View.GONE, keyboard.statusView.getVisibility());
		idle(3000);
		assertEquals(View.GONE, keyboard.suggestionsHintView.getVisibility());
	}

	private void option(int item) {
		press("Opt", 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void type(String... labels) {
		for (String label : labels) {
			press(label, 0);
			// Gives each press 100 ms of looper time so posted work runs before the next key.
			idle(100);
		}
	}

	private void press(String label, long heldMillis) {
		KeyboardModel.Key key = find(label);
		if (key == null)
			throw new AssertionError("No key " + label);
		View view = keyboard.keyboardView;
		// Touches one pixel inside the key's top-left corner. The up event's time is heldMillis
		// after the down's, and since the clock does not move between them, that gap is the only
		// hold length the view is given.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, key.x + 1, key.y + 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, heldMillis, MotionEvent.ACTION_UP, key.x + 1, key.y + 1, 0));
	}

	private boolean shown(String label) {
		return find(label) != null;
	}

	private KeyboardModel.Key find(String label) {
		// Returns the first key with that label in the current layout, or null, so a missing label
		// means another layout is up.
		for (List<KeyboardModel.Key> row : keyboard.keyboardView.getKeyboard().getRows())
			for (KeyboardModel.Key key : row)
				if (key.label.equals(label))
					return key;
		return null;
	}

	private List<String> offered() {
		ViewGroup words = (ViewGroup) keyboard.statusView.getChildAt(0);
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < words.getChildCount(); i++)
			offered.add(((TextView) words.getChildAt(i)).getText().toString());
		return offered;
	}

	private static void idle(long millis) {
		// Moves the looper clock forward by millis and runs everything due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
