/*
 * Theme add-on whose two colours are parsed once from its XML element; AnyKeyboardView fills its
 * background with one and uses the other for key text.
 */
package com.velnenor.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.velnenor.addons.AddOn;

/**
 * A theme add-on: the colours the keyboard views draw with. The keys' text colour is the theme's
 * until a colour is stored under the "Color" preference.
 */
public final class KeyboardTheme extends AddOn {
	private final int backgroundColor;
	private final int keyTextColor;

	public KeyboardTheme(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Color.parseColor takes forms such as #RRGGBB, #AARRGGBB or a colour name.
		this.backgroundColor = Color.parseColor(attrs.getAttributeValue(null, "background"));
		this.keyTextColor = Color.parseColor(attrs.getAttributeValue(null, "keyText"));
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getKeyTextColor() {
		return keyTextColor;
	}
}
