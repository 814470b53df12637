/*
 * InputMethodImpl bound to the keyboard service through keyboard.super(), as it is an inner class
 * of InputMethodService; attachToken also copies the token into keyboard.inputToken after the
 * superclass has handled it.
 */
package com.velnenor;

import android.inputmethodservice.InputMethodService;
import android.os.IBinder;

final class KeyboardTokenInputMethod extends InputMethodService.InputMethodImpl {
    final VelneNor keyboard;

    KeyboardTokenInputMethod(VelneNor keyboard) {
        keyboard.super();
        this.keyboard = keyboard;
    }

    @Override
	public final void attachToken(IBinder token) {
        super.attachToken(token);
        this.keyboard.inputToken = token;
    }
}
