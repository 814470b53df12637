/*
 * Holds only int constants and cannot be instantiated; VelneNor.onKeyPressed passes MODE_NEXT,
 * MODE_PREVIOUS or MODE_IN_PLACE, chosen by the pressed key's code.
 */
package com.velnenor;

/**
 * The switch modes LayoutSwitchAnimator.applyLayoutSwitch takes. They count from 1 because the
 * animator reads LayoutSwitchAnimationMap.indexes[mode - 1].
 */
final class AnimationDefaults {
	/** To the next keyboard. */
	static final int MODE_NEXT = 1;
	/** To the previous keyboard. */
	static final int MODE_PREVIOUS = 2;
	/** Between layouts of the same keyboard, such as letters and symbols. */
	static final int MODE_IN_PLACE = 3;
	/** The mode before any switch. */
	static final int DEFAULT_MODE = MODE_IN_PLACE;

	private AnimationDefaults() {
	}
}
