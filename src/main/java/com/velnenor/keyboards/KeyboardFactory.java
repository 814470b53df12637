/*
 * Keyboard add-on that keeps the resource ids of its two layouts. As a KeyboardBuilder it hands
 * out a new, unloaded KeyboardModel on each call, and loadKeyboard must run before its keys exist.
 */
package com.velnenor.keyboards;

import android.content.Context;
import android.util.AttributeSet;

import com.velnenor.addons.AddOn;

/**
 * A keyboard add-on: its letters layout and its symbols layout, both XML resources that
 * KeyboardModel reads.
 */
public final class KeyboardFactory extends AddOn implements KeyboardBuilder {
	public static final int MODE_LETTERS = 1;
	public static final int MODE_SYMBOLS = 2;

	private final int lettersLayoutResId;
	private final int symbolsLayoutResId;

	public KeyboardFactory(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.lettersLayoutResId = attrs.getAttributeResourceValue(null, "layout", 0);
		this.symbolsLayoutResId = attrs.getAttributeResourceValue(null, "symbols", 0);
	}

	@Override
	public KeyboardModel createKeyboard(int mode) {
		// Any mode other than MODE_SYMBOLS gives the letters layout.
		return new KeyboardModel(getContext(),
				mode == MODE_SYMBOLS ? symbolsLayoutResId : lettersLayoutResId);
	}
}
