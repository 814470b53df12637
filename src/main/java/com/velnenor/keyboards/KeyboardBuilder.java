package com.velnenor.keyboards;

/**
 * Builds a keyboard of one of a keyboard add-on's layouts.
 */
public interface KeyboardBuilder {
	/**
	 * @param mode {@link KeyboardFactory#MODE_LETTERS} or {@link KeyboardFactory#MODE_SYMBOLS}.
	 */
	KeyboardModel createKeyboard(int mode);
}
