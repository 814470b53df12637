/*
 * A lookup table only: MODE_NEXT maps to 1, MODE_PREVIOUS to 2 and MODE_IN_PLACE to 0, so in-place
 * switches fade.
 */
package com.velnenor;

/**
 * The animation of each switch mode, at indexes[mode - 1]: 1 slides out left, 2 slides out right,
 * any other value fades.
 */
final class LayoutSwitchAnimationMap {
	static final int[] indexes = { 1, 2, 0 };

	private LayoutSwitchAnimationMap() {
	}
}
