package com.velnenor;

import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;

import com.velnenor.utils.Logger;

/**
 * labels and values must be parallel arrays, both indexed by the clicked item position.
 */
final class LanguagePickerListener implements DialogInterface.OnClickListener {
	final VelneNor keyboard;
	final CharSequence[] labels;
	final CharSequence[] values;

	LanguagePickerListener(VelneNor paramVelneNor,
			CharSequence[] paramArrayOfCharSequence1,
			CharSequence[] paramArrayOfCharSequence2) {
		this.keyboard = paramVelneNor;
		this.labels = paramArrayOfCharSequence1;
		this.values = paramArrayOfCharSequence2;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		CharSequence label = labels[paramInt];
		Object[] languageInfo = new Object[] { values[paramInt], label };
		Logger.log();
		EditorInfo attribute = this.keyboard.getCurrentInputEditorInfo();
		// The keyboard is selected by the label text, not by the value at the same index.
		keyboard.languageSwitcher.selectKeyboard(attribute, label.toString());
	}
}
