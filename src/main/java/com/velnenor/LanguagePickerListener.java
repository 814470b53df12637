/*
 * Picks the label at position which and asks languageSwitcher to select that keyboard for the
 * editor now in focus.
 */
package com.velnenor;

import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;

import com.velnenor.utils.Logger;

final class LanguagePickerListener implements DialogInterface.OnClickListener {
	final VelneNor keyboard;
	final CharSequence[] labels;
	final CharSequence[] values;

	LanguagePickerListener(VelneNor keyboard,
			CharSequence[] labels,
			CharSequence[] values) {
		this.keyboard = keyboard;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// which must be a valid index into labels, as supplied by the dialog that lists them.
		CharSequence label = labels[which];
		Logger.log();
		EditorInfo attribute = this.keyboard.getCurrentInputEditorInfo();
		keyboard.languageSwitcher.selectKeyboard(attribute, label.toString());
	}
}
