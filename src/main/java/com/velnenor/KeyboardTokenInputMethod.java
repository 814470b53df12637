package com.velnenor;

import android.inputmethodservice.InputMethodService;
import android.os.IBinder;

/**
 * Stores the window token the framework attaches, so the keyboard can use it later.
 */
final class KeyboardTokenInputMethod extends InputMethodService.InputMethodImpl {
    final VelneNor keyboard;

    KeyboardTokenInputMethod(VelneNor paramVelneNor) {
        // A qualified super call is needed because InputMethodImpl is an inner class of
        // InputMethodService.
        paramVelneNor.super();
        this.keyboard = paramVelneNor;
    }

    @Override
	public final void attachToken(IBinder paramIBinder) {
        super.attachToken(paramIBinder);
        this.keyboard.inputToken = paramIBinder;
    }
}
