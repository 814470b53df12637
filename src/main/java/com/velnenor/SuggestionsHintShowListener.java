/*
 * Shows the suggestions hint with its in-animation and queues KeyboardUiHandler's hide message
 * 1950 ms later. Removing pending hide messages first restarts that timer on repeat clicks, so the
 * hint stays 1950 ms after the last click.
 */
package com.velnenor;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.keyboards.animekeyboard.R;

final class SuggestionsHintShowListener implements View.OnClickListener {
	final VelneNor keyboard;

	SuggestionsHintShowListener(VelneNor keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View view) {
		this.keyboard.uiHandler
				.removeMessages(R.id.keyboard_ui_handler_MSG_REMOVE_CLOSE_SUGGESTIONS_HINT);
		this.keyboard.suggestionsHintView.setVisibility(View.VISIBLE);
		this.keyboard.suggestionsHintView.startAnimation(AnimationUtils
				.loadAnimation(this.keyboard.getApplicationContext(),
						R.anim.close_candidates_hint_in));
		this.keyboard.uiHandler
				.sendMessageDelayed(
						this.keyboard.uiHandler
								.obtainMessage(R.id.keyboard_ui_handler_MSG_REMOVE_CLOSE_SUGGESTIONS_HINT),
						1950L);
	}
}
