/*
 * Exercises the screens opened from the settings root and checks that what they store takes effect
 * in the keyboard service. These include the theme and language add-on browsers, the preference
 * screens, the dictionary editors and the contacts permission flow. JUnit makes a new instance per
 * test, so each test gets a freshly built MainSettingsActivity from the field initialisers and
 * opens a screen by tapping a settings_screens entry by index. shownScreen returns the current
 * screen's root, and find, texts, preference and clickPreference search beneath it. keyboardIn and
 * touch start the VelneNor service on an EditText and press its keys. waitFor polls for results
 * that arrive later on the main thread.
 */
package com.velnenor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;
import com.velnenor.KeyboardViewMode;
import com.velnenor.PermissionRequestCodes;
import com.velnenor.VelneNor;
import com.velnenor.dictionaries.DictionaryFacade;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.velnenor.nextword.NextWordDictionary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The screens that the root's Themes, Keyboards, Dictionaries and the preference entries open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Field initialisers run in declaration order, so settings exists before entries reads its
     * resources.
     */
    private final MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    private final String[] entries = settings.getResources().getStringArray(R.array.settings_screens);

    private View shownScreen() {
        // Assumes the current screen's root is the first child of the content view's first child.
        // A different nesting would return another view or throw.
        return ((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Returns the first match in pre-order, or null. Callers use the result directly, so a missing
     * view fails with a NullPointerException.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private List<String> texts() {
        return StartApp.texts(shownScreen(), new ArrayList<>());
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 100 × 50 ms = 5 s, idling the main looper between checks so results
        // posted back can run. The final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> preferenceTexts() {
        List<String> texts = new ArrayList<>();
        ListView list = find(shownScreen(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            // Each row is rendered as "title: summary", e.g. "English: 2 words, 3 word pairs".
            texts.add(preference.getTitle() + ": " + preference.getSummary());
        }
        return texts;
    }

    private Preference preference(String key) {
        ListView list = find(shownScreen(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            if (key.equals(preference.getKey())) return preference;
        }
        // A missing key fails with a named message instead of a NullPointerException later.
        throw new AssertionError("no preference " + key);
    }

    private void clickPreference(String key) {
        ListView list = find(shownScreen(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks every row with the key, not only the first. The idle that follows lets the
            // dialogs and listeners it posts run.
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preferenceScreensAreGrayAndThemeTweaksSwitchTheViewMode() {
        int gray = settings.getResources().getColor(R.color.gray_themes);
        // Indexes 6 to 9 are the effects, swipe, quick-text and Continue entries. Each background
        // must be a plain ColorDrawable, or the cast throws.
        for (int i = 6; i <= 9; i++) {
            SettingsAppTest.tap(settings, entries[i]);
            assertEquals(gray, ((ColorDrawable) shownScreen().getBackground()).getColor());
            settings.onBackPressed();
        }
        // Theme tweaks are reached from entry 3, the keyboard theme list.
        SettingsAppTest.tap(settings, entries[3]);
        SettingsAppTest.tap(settings, settings.getString(R.string.theme_tweaks));
        assertEquals(gray, ((ColorDrawable) shownScreen().getBackground()).getColor());
        List<String> changed = new ArrayList<>();
        // The listener records every changed key, so exactly one entry means only the view-mode
        // key was written.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> changed.add(key);
        AnyApplication.getConfig().addChangedListener(listener);
        String key = settings.getString(R.string.settings_key_keyboard_view_mode);
        clickPreference(key);
        // Picking item 1 of the view-mode list must give KeyboardViewMode.Simple.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(key), changed);
        assertEquals(KeyboardViewMode.Simple, AnyApplication.getConfig().getKeyboardViewMode());
    }

    /** The keyboard service as the host shows it in the editor (see StartApp). */
    private static VelneNor keyboardIn(EditText editor) {
        VelneNor keyboard = Robolectric.buildService(VelneNor.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) keyboard.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        // The input view is set before onStartInputView so the view exists when input starts.
        keyboard.setInputView(keyboard.onCreateInputView());
        keyboard.onStartInputView(info, false);
        return keyboard;
    }

    /** A touch that goes down on the labelled key and comes up dx to its right. */
    private static void touch(VelneNor keyboard, String label, int dx) {
        for (List<KeyboardModel.Key> row : keyboard.keyboardView.getKeyboard().getRows()) {
            for (KeyboardModel.Key key : row) {
                if (!key.label.equals(label)) continue;
                // The touch goes down one pixel inside the key's top-left corner. dx of 0 makes a
                // tap, and ±500 makes a horizontal swipe.
                keyboard.keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, key.x + 1, key.y + 1, 0));
                keyboard.keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, key.x + 1 + dx, key.y + 1, 0));
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** Robolectric's audio shadow, with a record of the sound effects played, which its own keeps none of. */
    @Implements(AudioManager.class)
    public static class ShadowPlayingAudioManager extends ShadowAudioManager {
        /**
         * Static so the test can read what the shadow recorded. Effect ids are kept in play order.
         */
        static final List<Integer> played = new ArrayList<>();

        @Implementation
        protected void playSoundEffect(int effect, float volume) {
            played.add(effect);
        }
    }

    @Test
    @Config(shadows = ShadowPlayingAudioManager.class)
    public void effectsClickAndVibrateOnKeyPressOnceTurnedOn() {
        VelneNor keyboard = keyboardIn(new EditText(settings));
        touch(keyboard, "q", 0);
        Vibrator vibrator = settings.getSystemService(Vibrator.class);
        // With effects still off, a key press neither plays a sound nor vibrates.
        assertEquals(List.of(), ShadowPlayingAudioManager.played);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        SettingsAppTest.tap(settings, entries[6]);
        for (int key : new int[] {R.string.settings_key_sound_on, R.string.settings_key_vibrate_on}) {
            // Each click turns its checkbox from off to on, read back through the preference's own
            // SharedPreferences.
            clickPreference(settings.getString(key));
            assertTrue(preference(settings.getString(key)).getSharedPreferences().getBoolean(settings.getString(key), false));
        }
        touch(keyboard, "q", 0);
        assertEquals(List.of(AudioManager.FX_KEY_CLICK), ShadowPlayingAudioManager.played);
        // Once both are on, a single press plays one FX_KEY_CLICK and vibrates for 20 ms.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void gesturesSwipeLeftAndRightSwitchKeyboardsUntilTurnedOff() {
        SettingsAppTest.tap(settings, entries[7]);
        String key = settings.getString(R.string.settings_key_swipe_switch);
        // Swipe switching is on before the test touches it.
        assertTrue(preference(key).getSharedPreferences().getBoolean(key, false));
        EditText editor = new EditText(settings);
        VelneNor keyboard = keyboardIn(editor);
        // A swipe left slides the keyboard out to the left, to the next keyboard; a swipe right the other way.
        for (int dx : new int[] {-500, 500}) {
            // With two keyboards the index alternates: from 0, a swipe left gives 1 and the swipe
            // right returns to 0, hence 1 - shown.
            int shown = keyboard.languageSwitcher.index;
            touch(keyboard, "q", dx);
            // mToXValue is read by reflection. Its sign must match dx: -1 for a swipe left and 1
            // for a swipe right, with zero tolerance.
            assertEquals(Math.signum(dx), ReflectionHelpers.<Float>getField(keyboard.keyboardView.getAnimation(), "mToXValue"), 0f);
            // Idling for a second lets the animation and the switch it triggers complete.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1 - shown, keyboard.languageSwitcher.index);
        }
        clickPreference(key);
        assertFalse(preference(key).getSharedPreferences().getBoolean(key, true));
        touch(keyboard, "q", -500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, keyboard.languageSwitcher.index);
        // With switching off, the swipe acts as a plain press. The editor then holds just "q",
        // which also shows the earlier swipes typed nothing.
        assertEquals("q", editor.getText().toString());
    }

    @Test
    public void quickTextKeyTypesTheChosenText() {
        SettingsAppTest.tap(settings, entries[8]);
        String key = settings.getString(R.string.settings_key_quick_text);
        clickPreference(key);
        // Item 4 of the quick-text list must store "^_^".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("^_^", preference(key).getSharedPreferences().getString(key, null));
        EditText editor = new EditText(settings);
        // The key labelled ":-)" types the stored choice, not its label.
        touch(keyboardIn(editor), ":-)", 0);
        assertEquals("^_^", editor.getText().toString());
    }

    @Test
    public void continueOpensTheInputMethodSettings() {
        SettingsAppTest.tap(settings, entries[9]);
        // Row 0 of the Continue screen must start the system input method settings.
        find(shownScreen(), ListView.class).performItemClick(null, 0, 0);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addOnBrowsersEnableAndPreviewTheTappedAddOn() {
        SettingsAppTest.tap(settings, entries[3]);
        assertEquals(settings.getString(R.string.keyboard_theme_list_title), settings.getTitle().toString());
        // The three themes come first, followed by the tweaks and market-search entries.
        assertEquals(List.of("Dark", "Light", "Ocean", settings.getString(R.string.theme_tweaks),
                settings.getString(R.string.search_market_for_keyboard_addons)), texts());
        SettingsAppTest.tap(settings, "Ocean");
        // Tapping a theme row enables that theme. The first CheckBox in the tree must then be
        // unchecked.
        assertEquals("ocean", AnyApplication.getKeyboardThemeFactory(settings).getEnabledAddOn().getId());
        assertFalse(((CheckBox) find(shownScreen(), CheckBox.class)).isChecked());
        // Idling lets the demo keyboard lay out and redraw before it is drawn into the bitmap. Its
        // top-left pixel is compared with a fixed ARGB value.
        shadowOf(Looper.getMainLooper()).idle();
        DemoAnyKeyboardView demo = find(shownScreen(), DemoAnyKeyboardView.class);
        Bitmap drawn = Bitmap.createBitmap(demo.getWidth(), demo.getHeight(), Bitmap.Config.ARGB_8888);
        demo.draw(new Canvas(drawn));
        assertEquals(0xFF0D2A4A, drawn.getPixel(0, 0));

        settings.onBackPressed();
        SettingsAppTest.tap(settings, entries[4]);
        CheckBox english = find(shownScreen(), CheckBox.class);
        assertTrue(english.isChecked());
        // Unchecking English disables that add-on. Checking it again must re-enable it and give
        // the demo view a new keyboard object.
        english.performClick();
        assertFalse(AnyApplication.getKeyboardFactory(settings).isAddOnEnabled("english"));
        demo = find(shownScreen(), DemoAnyKeyboardView.class);
        Object shownKeyboard = demo.getKeyboard();
        english.performClick();
        assertTrue(english.isChecked() && AnyApplication.getKeyboardFactory(settings).isAddOnEnabled("english"));
        assertFalse(shownKeyboard == demo.getKeyboard());
    }

    private void typeAndAdd(String word, String expansion) {
        ((EditText) settings.findViewById(R.id.dictionary_word_input)).setText(word);
        ((EditText) settings.findViewById(R.id.dictionary_expansion_input)).setText(expansion);
        // Adds whatever is in the two fields; the user dictionary passes an empty expansion.
        settings.findViewById(R.id.dictionary_add_entry).performClick();
    }

    @Test
    public void dictionaryEditorsAddListAndDeleteEntriesThatTheKeyboardOffers() {
        DictionaryFacade typing = new DictionaryFacade(settings);
        SettingsAppTest.tap(settings, entries[5]);
        clickPreference(settings.getString(R.string.user_dict_editor_key));
        assertEquals(settings.getString(R.string.user_dict_editor), settings.getTitle().toString());
        typeAndAdd("kawaii", "");
        // A word of one space is also submitted. The reopened list shows only "kawaii", so the
        // blank word was not kept.
        typeAndAdd(" ", "");
        settings.onBackPressed();
        clickPreference(settings.getString(R.string.user_dict_editor_key));
        // The list starts after two leading texts. After the delete, only those two remain.
        assertEquals(List.of("kawaii", "Delete"), texts().subList(2, 4));
        // The prefix "Kaw" with a capital must still suggest the stored "kawaii".
        assertEquals(List.of("kawaii"), typing.getSuggestions("english", "Kaw"));
        SettingsAppTest.tap(settings, "Delete");
        assertEquals(2, texts().size());

        settings.onBackPressed();
        clickPreference(settings.getString(R.string.abbreviation_dict_editor_key));
        typeAndAdd("brb", "be right back");
        // A second expansion for "brb" replaces the first. Only "be right there" is listed, after
        // three leading texts, and it is the first suggestion.
        typeAndAdd("brb", "be right there");
        assertEquals(List.of("brb = be right there", "Delete"), texts().subList(3, 5));
        assertEquals("be right there", typing.getSuggestions("english", "brb").get(0));
        SettingsAppTest.tap(settings, "Delete");
        assertEquals(3, texts().size());
    }

    @Test
    public void nextWordSettingsShowEachDictionaryAndClearEmptiesIt() throws InterruptedException {
        NextWordDictionary english = new NextWordDictionary(settings, "english");
        // From good, morning, good, night the pairs are good→morning, morning→good and good→night.
        // That gives 3 pairs and 2 words with a follower, matching "2 words, 3 word pairs".
        for (String word : new String[] {"good", "morning", "good", "night"}) english.notifyNextTypedWord(word);
        english.save();
        SettingsAppTest.tap(settings, entries[5]);
        clickPreference(settings.getString(R.string.next_word_dict_settings_key));
        // The counts appear later on the main thread, so the test polls instead of asserting at
        // once.
        waitFor(() -> preferenceTexts().contains("English: 2 words, 3 word pairs"));
        clickPreference("clear_next_word_data");
        waitFor(() -> preferenceTexts().contains("English: 0 words, 0 word pairs"));
        english.load();
        // Reloading from storage shows the clear reached saved data, not only the summary.
        assertTrue(english.nextWordsMap.isEmpty());
    }

    private String deny(boolean mayAskAgain) {
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // mayAskAgain sets what shouldShowRequestPermissionRationale returns. true should lead to
        // allow_permission and false to navigate_to_app_permissions.
        shadowOf(settings.getPackageManager()).setShouldShowRequestPermissionRationale(contacts[0], mayAskAgain);
        // The system's answer comes back as the permission screen's result.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, contacts)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED});
        // Consumes the pending permission request and answers it with a denial. Each call
        // therefore needs a new request to be pending.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        return settings.contactsPermissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
    }

    private void clickDialogButton(int button) {
        settings.contactsPermissionDialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deniedContactsPermissionOffersToAskAgainOrToTurnTheDictionaryOff() {
        String key = settings.getString(R.string.settings_key_use_contacts_dictionary);
        SettingsAppTest.tap(settings, entries[5]);
        clickPreference(key);
        // Turning on the contacts dictionary must request READ_CONTACTS under
        // PermissionRequestCodes.CONTACTS.
        assertEquals(PermissionRequestCodes.CONTACTS, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(settings.getString(R.string.allow_permission), deny(true));
        // "Allow" requests the permission again, which gives the second deny a request to answer.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.navigate_to_app_permissions), deny(false));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After a denial with no rationale, the positive button opens the app's details screen in
        // system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());

        // Two clicks switch the preference off and back on, which requests the permission once
        // more.
        clickPreference(key);
        clickPreference(key);
        deny(false);
        // The preference is still on while the dialog shows. The negative button is what switches
        // the dictionary off in the default shared preferences.
        assertTrue(preference(key).getSharedPreferences().getBoolean(key, false));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(key, true));
    }
}
