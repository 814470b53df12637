/*
 * The keyboard-language variant of AddOnBrowserFragment. It lists the add-ons of the keyboard
 * factory and previews one by building its letters keyboard in the demo view.
 */
package com.velnenor.ui.settings;

import com.velnenor.addons.AddOn;
import com.velnenor.addons.AddOnsFactory;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

public final class LanguageAddOnsFragment extends AddOnBrowserFragment
{
	public LanguageAddOnsFragment()
	{
		// Passes a tag, the keyboards group title and three false flags to the base class;
		// ThemeSelectorFragment passes true, false, true instead.
		super("LanguageAddOnBrowserFragment", R.string.keyboards_group, false, false, false);
	}

	@Override
	protected AddOnsFactory<KeyboardFactory> createAddOnFactory()
	{
		return AnyApplication.getKeyboardFactory(getContext());
	}

	@Override
	protected void applyPreviewKeyboard(AddOn addOn, DemoAnyKeyboardView demoKeyboardView)
	{
		// The cast matches createAddOnFactory, whose factory is typed over KeyboardFactory
		// add-ons.
		KeyboardFactory keyboardAddOnFactory = (KeyboardFactory) addOn;
		final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
		keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
		demoKeyboardView.setKeyboard(keyboard, null, null);
	}

	@Override
	protected String getAddOnType()
	{
		return "language";
	}

	@Override
	protected int getMarketSearchHint()
	{
		return R.string.search_market_for_keyboard_addons;
	}

	@Override
	protected int getMaxVisibleItems()
	{
		return 15;
	}
}
