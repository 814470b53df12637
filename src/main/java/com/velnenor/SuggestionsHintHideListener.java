/*
 * Hides the suggestions hint at once on click, dropping any queued hide message so the handler's
 * out-animation does not run later, then calls updateSuggestionsState(true).
 */
package com.velnenor;

import android.view.View;

import com.keyboards.animekeyboard.R;

final class SuggestionsHintHideListener implements View.OnClickListener {
	final VelneNor keyboard;

	SuggestionsHintHideListener(VelneNor keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View view) {
		this.keyboard.uiHandler
				.removeMessages(R.id.keyboard_ui_handler_MSG_REMOVE_CLOSE_SUGGESTIONS_HINT);
		this.keyboard.suggestionsHintView.setVisibility(View.GONE);
		this.keyboard.updateSuggestionsState(true);
	}
}
