/*
 * Adds nothing to AnyKeyboardView, so with no listener set its touches are picked up but reported
 * to no one.
 */
package com.velnenor.keyboards.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The keyboard preview of the settings screens: it draws like the keyboard and nothing listens to
 * its keys.
 */
public final class DemoAnyKeyboardView extends AnyKeyboardView {
	public DemoAnyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
