/*
 * The keyboard-theme variant of AddOnBrowserFragment. It lists keyboard themes and previews one by
 * applying it to the demo view, then rebuilding the currently enabled keyboard under that theme.
 * Theme tweaks open as a ThemeTweaksFragment only when the host activity is an a_2.
 */
package com.velnenor.ui.settings;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.velnenor.addons.AddOn;
import com.velnenor.addons.AddOnsFactory;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.velnenor.theme.KeyboardTheme;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

import net.evendanan.chauffeur.lib.a_2;
import net.evendanan.chauffeur.lib.experiences.e;

public final class ThemeSelectorFragment extends AddOnBrowserFragment
{
	public ThemeSelectorFragment()
	{
		// Unlike LanguageAddOnsFragment, the first and third flags passed to the base class are
		// true.
		super("KeyboardThemeSelectorFragment", R.string.keyboard_theme_list_title, true, false, true);
	}

	@Override
	protected AddOnsFactory<KeyboardTheme> createAddOnFactory()
	{
		return AnyApplication.getKeyboardThemeFactory(getContext());
	}

	@Override
	protected void applyPreviewKeyboard(AddOn addOn, DemoAnyKeyboardView demoKeyboardView)
	{
		// The theme is set before the dimensions are read below, so getThemedKeyboardDimens is
		// called with the previewed theme in place.
		demoKeyboardView.setKeyboardTheme((KeyboardTheme) addOn);

		// The keyboard comes from the enabled keyboard add-on, not from the theme, so only the
		// theme changes between previews.
		KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
		final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
		keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
		demoKeyboardView.setKeyboard(keyboard, null, null);
	}

	@Override
	protected void openThemeTweaks()
	{
		FragmentActivity activity = getActivity();
		// Nothing opens when the fragment is detached (null activity) or when the activity is of
		// another type.
		if (activity != null && activity instanceof a_2)
			((a_2) activity).a(new ThemeTweaksFragment(), e.c_3);
	}

	@Override
	public void onPause() {
		Log.e("onPause","KTSF");
		super.onPause();
	}

	@Override
	protected String getAddOnType()
	{
		return "theme";
	}

	@Override
	protected int getMarketSearchHint()
	{
		return R.string.search_market_for_keyboard_addons;
	}
}
