/*
 * Runs keyboard work posted as messages keyed by resource ids: updating suggestions, restarting
 * new-word suggestions on the current input connection, closing dictionaries and animating the
 * suggestions hint out. The keyboard is held weakly so the service can be collected while messages
 * are still queued; such messages are then dropped.
 */
package com.velnenor;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputConnection;

import com.keyboards.animekeyboard.R;

import java.lang.ref.WeakReference;

final class KeyboardUiHandler extends Handler {
	private final HintAnimationListener hintListener;
	private final WeakReference<VelneNor> keyboardRef;

	public KeyboardUiHandler(VelneNor keyboard) {
		this.hintListener = new HintAnimationListener();
		this.keyboardRef = new WeakReference<>(keyboard);
	}

	public final void handleMessage(Message msg) {
		VelneNor keyboard = this.keyboardRef.get();
		if (keyboard == null)
			return;
		// Fetched for every message, though only the restart case uses it.
		InputConnection ic = keyboard.getCurrentInputConnection();
		switch (msg.what) {
		default:
			super.handleMessage(msg);
			break;
		case R.id.keyboard_ui_handler_MSG_UPDATE_SUGGESTIONS:
			keyboard.updateSuggestions();
			break;
		case R.id.keyboard_ui_handler_MSG_RESTART_NEW_WORD_SUGGESTIONS:
			keyboard.restartNewWordSuggestions(ic);
			break;
		case R.id.keyboard_ui_handler_MSG_CLOSE_DICTIONARIES:
			keyboard.closeDictionaries();
			break;
		// SuggestionsHintShowListener queues this message 1950 ms after showing the hint; the
		// shared hintListener is pointed at the current hint view before the out-animation starts.
		case R.id.keyboard_ui_handler_MSG_REMOVE_CLOSE_SUGGESTIONS_HINT:
			if (keyboard.suggestionsHintView != null) {
				this.hintListener.hintView = keyboard.suggestionsHintView;
				Animation animation = AnimationUtils.loadAnimation(
						keyboard.getApplicationContext(),
						R.anim.close_candidates_hint_out);
				animation.setAnimationListener(this.hintListener);
				this.hintListener.hintView.startAnimation(animation);
			}
			break;
		}
	}
}
