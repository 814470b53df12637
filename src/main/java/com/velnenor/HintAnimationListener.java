/*
 * Only onAnimationEnd acts. hintView is a package-private field with no constructor to set it, so
 * whoever attaches the listener must assign it; while it is null, the end of the animation changes
 * nothing.
 */
package com.velnenor;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the suggestions hint once its out-animation ends, so the hint does not come back when the
 * animation lets go of the view.
 */
final class HintAnimationListener implements Animation.AnimationListener {
	View hintView;

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (this.hintView != null)
			this.hintView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
