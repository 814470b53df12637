/*
 * Animates the keyboard view when a layout-switch key is pressed and only then hands the key to
 * the service. applyLayoutSwitch stores mode and key and starts an out-animation; its end fires
 * onAnimationEnd, which starts the matching in-animation and calls processKey with the stored key.
 * The six animations exist only while the config's view mode is Full, and a preference change
 * loads or clears them.
 */
package com.velnenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velnenor.ime.VelneNorBase;
import com.velnenor.keyboards.views.AnyKeyboardView;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

public final class LayoutSwitchAnimator implements
		SharedPreferences.OnSharedPreferenceChangeListener, Animation.AnimationListener {
	private Animation fadeOutAnimation = null;
	private Animation fadeInAnimation = null;
	private Animation slideOutLeftAnimation = null;
	private Animation slideInRightAnimation = null;
	private Animation slideOutRightAnimation = null;
	private Animation slideInLeftAnimation = null;
	private final Context context;
	/**
	 * Used as mode - 1 to index LayoutSwitchAnimationMap.indexes, so modes are counted from 1.
	 */
	private int lastMode = AnimationDefaults.DEFAULT_MODE;
	private int lastKeyCode;
	private final VelneNorBase service;

	public LayoutSwitchAnimator(VelneNorBase service) {
		this.service = service;
		this.context = service.getApplicationContext();
		AnyApplication.getConfig().addChangedListener(this);
		this.loadAnimations();
	}

	public final void clearAnimations() {
		this.fadeOutAnimation = null;
		this.fadeInAnimation = null;
		this.slideOutLeftAnimation = null;
		this.slideInRightAnimation = null;
		this.slideOutRightAnimation = null;
		this.slideInLeftAnimation = null;
	}

	/**
	 * mode is the switch mode and keyCode the key code. The listed keys are processed in
	 * onAnimationEnd. Any other key, or a missing view or animation, is processed at once.
	 */
	public final void applyLayoutSwitch(int mode, int keyCode) {
		// Stored first because onAnimationEnd reads both after the out-animation finishes.
		this.lastMode = mode;
		this.lastKeyCode = keyCode;
		View keyboardView = this.service.keyboardView;
		// fadeOutAnimation stands for the whole set, since loadAnimations and clearAnimations fill
		// or null all six together.
		if (this.fadeOutAnimation != null && keyboardView != null) {
			boolean isSpecialKeyFound = false;
			switch (keyCode) {
			case VelneNorBase.KEYCODE_PREVIOUS_KEYBOARD:
			case VelneNorBase.KEYCODE_SYMBOLS:
			case VelneNorBase.KEYCODE_ALPHABET:
			case VelneNorBase.KEYCODE_NEXT_KEYBOARD:
			case VelneNorBase.KEYCODE_DEFAULT_KEYBOARD:
			case VelneNorBase.KEYCODE_MODE_CHANGE:
				isSpecialKeyFound = true;
				break;
			}
			if (isSpecialKeyFound) {
				Animation animation = null;
				// Index 1 picks a left slide, 2 a right slide, anything else a fade; the same
				// index picks the in-animation, so for example index 2 slides out right and then
				// in from the left.
				switch (LayoutSwitchAnimationMap.indexes[this.lastMode - 1]) {
				case 2:
					animation = this.slideOutRightAnimation;
					break;
				case 1:
					animation = this.slideOutLeftAnimation;
					break;
				default:
					animation = this.fadeOutAnimation;
					break;
				}
				keyboardView.startAnimation(animation);
				// Returning here keeps the key from being processed twice; onAnimationEnd
				// processes it.
				return;
			}
		}
		this.service.processKey(this.lastKeyCode, null, -1,
				new int[] { this.lastKeyCode }, false);
	}

	@Override
	public final void onAnimationEnd(Animation outAnimation) {
		AnyKeyboardView keyboardView = this.service.keyboardView;
		if (keyboardView != null) {
			Animation animation = null;
			switch (LayoutSwitchAnimationMap.indexes[this.lastMode - 1]) {
			case 2:
				animation = this.slideInLeftAnimation;
				break;
			case 1:
				animation = this.slideInRightAnimation;
				break;
			default:
				animation = this.fadeInAnimation;
				break;
			}
			keyboardView.animateIn(animation);
		}
		// Runs whether or not the view still exists, so the key that started the out-animation is
		// still processed.
		this.service.processKey(this.lastKeyCode, null, -1,
				new int[] { this.lastKeyCode }, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Any change re-checks the view mode; since loading happens only when the set is empty and
		// clearing only when it is full, unrelated changes do nothing.
		this.loadAnimations();
	}

	private void loadAnimations() {
		if (AnyApplication.getConfig().getKeyboardViewMode() == KeyboardViewMode.Full
				&& this.fadeOutAnimation == null) {
			this.fadeOutAnimation = AnimationUtils.loadAnimation(this.context,
					R.anim.layout_switch_fadeout);
			// Only the three out-animations get this object as listener, so onAnimationEnd fires
			// once per switch, after the out phase.
			this.fadeOutAnimation.setAnimationListener(this);
			this.fadeInAnimation = AnimationUtils.loadAnimation(this.context,
					R.anim.layout_switch_fadein);
			this.slideOutLeftAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.layout_switch_slide_out_left);
			this.slideOutLeftAnimation.setAnimationListener(this);
			this.slideInRightAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.layout_switch_slide_in_right);
			this.slideOutRightAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.layout_switch_slide_out_right);
			this.slideOutRightAnimation.setAnimationListener(this);
			this.slideInLeftAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.layout_switch_slide_in_left);
		} else if (AnyApplication.getConfig().getKeyboardViewMode() != KeyboardViewMode.Full
				&& this.fadeOutAnimation != null) {
			// With the set cleared, applyLayoutSwitch processes every key at once.
			clearAnimations();
		}
	}
}
