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
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;
import com.velnenor.KeyboardViewMode;
import com.velnenor.PermissionRequestCodes;
import com.velnenor.dictionaries.DictionaryFacade;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.velnenor.nextword.NextWordDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The screens that the root's Themes, Keyboards, Dictionaries and the preference entries open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    private final String[] entries = settings.getResources().getStringArray(R.array.settings_screens);

    private View shownScreen() {
        return ((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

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
        throw new AssertionError("no preference " + key);
    }

    private void clickPreference(String key) {
        ListView list = find(shownScreen(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preferenceScreensAreGrayAndThemeTweaksSwitchTheViewMode() {
        int gray = settings.getResources().getColor(R.color.gray_themes);
        for (int i = 6; i <= 9; i++) {
            SettingsAppTest.tap(settings, entries[i]);
            assertEquals(gray, ((ColorDrawable) shownScreen().getBackground()).getColor());
            settings.onBackPressed();
        }
        SettingsAppTest.tap(settings, entries[3]);
        SettingsAppTest.tap(settings, settings.getString(R.string.theme_tweaks));
        assertEquals(gray, ((ColorDrawable) shownScreen().getBackground()).getColor());
        List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> changed.add(key);
        AnyApplication.getConfig().addChangedListener(listener);
        String key = settings.getString(R.string.settings_key_keyboard_view_mode);
        clickPreference(key);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(key), changed);
        assertEquals(KeyboardViewMode.Simple, AnyApplication.getConfig().getKeyboardViewMode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addOnBrowsersEnableAndPreviewTheTappedAddOn() {
        SettingsAppTest.tap(settings, entries[3]);
        assertEquals(settings.getString(R.string.keyboard_theme_list_title), settings.getTitle().toString());
        assertEquals(List.of("Dark", "Light", "Ocean", settings.getString(R.string.theme_tweaks),
                settings.getString(R.string.search_market_for_keyboard_addons)), texts());
        SettingsAppTest.tap(settings, "Ocean");
        assertEquals("ocean", AnyApplication.getKeyboardThemeFactory(settings).getEnabledAddOn().getId());
        assertFalse(((CheckBox) find(shownScreen(), CheckBox.class)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        DemoAnyKeyboardView demo = find(shownScreen(), DemoAnyKeyboardView.class);
        Bitmap drawn = Bitmap.createBitmap(demo.getWidth(), demo.getHeight(), Bitmap.Config.ARGB_8888);
        demo.draw(new Canvas(drawn));
        assertEquals(0xFF0D2A4A, drawn.getPixel(0, 0));

        settings.onBackPressed();
        SettingsAppTest.tap(settings, entries[4]);
        CheckBox english = find(shownScreen(), CheckBox.class);
        assertTrue(english.isChecked());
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
        settings.findViewById(R.id.dictionary_add_entry).performClick();
    }

    @Test
    public void dictionaryEditorsAddListAndDeleteEntriesThatTheKeyboardOffers() {
        DictionaryFacade typing = new DictionaryFacade(settings);
        SettingsAppTest.tap(settings, entries[5]);
        clickPreference(settings.getString(R.string.user_dict_editor_key));
        assertEquals(settings.getString(R.string.user_dict_editor), settings.getTitle().toString());
        typeAndAdd("kawaii", "");
        typeAndAdd(" ", "");
        settings.onBackPressed();
        clickPreference(settings.getString(R.string.user_dict_editor_key));
        assertEquals(List.of("kawaii", "Delete"), texts().subList(2, 4));
        assertEquals(List.of("kawaii"), typing.getSuggestions("english", "Kaw"));
        SettingsAppTest.tap(settings, "Delete");
        assertEquals(2, texts().size());

        settings.onBackPressed();
        clickPreference(settings.getString(R.string.abbreviation_dict_editor_key));
        typeAndAdd("brb", "be right back");
        typeAndAdd("brb", "be right there");
        assertEquals(List.of("brb = be right there", "Delete"), texts().subList(3, 5));
        assertEquals("be right there", typing.getSuggestions("english", "brb").get(0));
        SettingsAppTest.tap(settings, "Delete");
        assertEquals(3, texts().size());
    }

    @Test
    public void nextWordSettingsShowEachDictionaryAndClearEmptiesIt() throws InterruptedException {
        NextWordDictionary english = new NextWordDictionary(settings, "english");
        for (String word : new String[] {"good", "morning", "good", "night"}) english.notifyNextTypedWord(word);
        english.save();
        SettingsAppTest.tap(settings, entries[5]);
        clickPreference(settings.getString(R.string.next_word_dict_settings_key));
        waitFor(() -> preferenceTexts().contains("English: 2 words, 3 word pairs"));
        clickPreference("clear_next_word_data");
        waitFor(() -> preferenceTexts().contains("English: 0 words, 0 word pairs"));
        english.load();
        assertTrue(english.nextWordsMap.isEmpty());
    }

    private String deny(boolean mayAskAgain) {
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        shadowOf(settings.getPackageManager()).setShouldShowRequestPermissionRationale(contacts[0], mayAskAgain);
        // The system's answer comes back as the permission screen's result.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, contacts)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED});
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
        assertEquals(PermissionRequestCodes.CONTACTS, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(settings.getString(R.string.allow_permission), deny(true));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.navigate_to_app_permissions), deny(false));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());

        clickPreference(key);
        clickPreference(key);
        deny(false);
        assertTrue(preference(key).getSharedPreferences().getBoolean(key, false));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(key, true));
    }
}
