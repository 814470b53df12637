/*
 * Dispatches the options dialog by item position: 0 opens settings, 1 the dictionary override
 * dialog, 2 the system input method picker, 3 toggles suggestions, and other positions do nothing.
 * The positions must match the item order of the dialog using this listener.
 */
package com.velnenor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class OptionsMenuClickListener implements DialogInterface.OnClickListener {
	final VelneNor keyboard;

	OptionsMenuClickListener(VelneNor keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 1:
			keyboard.showDictionaryOverrideDialog();
			break;
		case 2:
			((InputMethodManager) keyboard
					.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
			break;
		case 0:
			keyboard.launchSettings();
			break;
		case 3:
			// The flipped value goes to the settings and the status view, then refreshKeyboard
			// redraws.
			boolean isEnabled = !keyboard.dictionaryFacade.settings.showSuggestions;
			keyboard.dictionaryFacade.settings.showSuggestions = isEnabled;
			keyboard.statusView.active = keyboard.dictionaryFacade.settings.showSuggestions;
			keyboard.refreshKeyboard();
			break;
		default:
			break;
		}
	}
}
