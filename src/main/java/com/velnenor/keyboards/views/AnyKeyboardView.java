/*
 * Draws a loaded KeyboardModel and turns touches on it into listener calls. setKeyboard must come
 * before drawing: it keeps the model, takes the enabled theme unless setKeyboardTheme chose one,
 * applies the stored styling, and asks for a new layout because the height comes from the model.
 * Model coordinates exclude padding, so onDraw and onTouchEvent add or subtract the left and top
 * padding. A touch picks its key when it goes down and is settled when it comes up, as a swipe, a
 * long press or a plain press.
 */
package com.velnenor.keyboards.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;

import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;
import com.velnenor.ime.VelneNorBase;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.theme.KeyboardTheme;

import java.util.List;

/**
 * Draws a KeyboardModel and reports the keys pressed on it to its listener. It draws with the theme
 * and with what the settings screens store in the default preferences: "Color" (the keys' text
 * colour), "Style" (1 to 13, the key background) and "Font" (1 to 10, the face in the font screen's
 * order). They are read each time a keyboard is set, so a screen that stores a choice and then sets
 * the keyboard again shows it.
 */
public class AnyKeyboardView extends View {

	public interface OnKeyboardActionListener {
		void onKey(int primaryCode, KeyboardModel.Key key);

		/**
		 * @return true when the long press was handled; otherwise the key is reported with onKey.
		 */
		boolean onLongPress(KeyboardModel.Key key);
	}

	/**
	 * The font screen's order: the stored "Font" N is the N-th face.
	 */
	private static final String[] FONT_FACES = { "Bold", "BoldItalic", "ExtraBold", "ExtraBoldItalic",
			"Italic", "Light", "LightItalic", "Regular", "Semibold", "SemiboldItalic" };

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private KeyboardModel keyboard;
	private KeyboardTheme theme;
	/**
	 * Once true, setKeyboard no longer replaces the theme with the enabled one.
	 */
	private boolean themeChosen;
	private Drawable keyBackground;
	private OnKeyboardActionListener listener;
	private KeyboardModel.Key pressedKey;
	/**
	 * Where the current touch went down, used to measure a swipe.
	 */
	private float downX;

	public AnyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(getResources().getDimension(R.dimen.key_text_size));
	}

	public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The dimens to load a keyboard for this view with: its width, or the screen's before it is laid
	 * out, and the rows and gaps of the resources.
	 */
	public KeyboardModel.Dimens getThemedKeyboardDimens() {
		Resources res = getResources();
		// Before layout getWidth is 0, so the screen width is used.
		int width = getWidth() > 0 ? getWidth() : res.getDisplayMetrics().widthPixels;
		// Padding is taken off here because drawing and touch handling add it back.
		return new KeyboardModel.Dimens(width - getPaddingLeft() - getPaddingRight(),
				res.getDimensionPixelSize(R.dimen.key_row_height), res.getDimensionPixelSize(R.dimen.key_gap));
	}

	/**
	 * Draws with this theme from now on instead of the enabled one.
	 */
	public void setKeyboardTheme(KeyboardTheme theme) {
		this.theme = theme;
		this.themeChosen = true;
		invalidate();
	}

	/**
	 * The two names are of the keyboards the switch keys lead to; the keys draw their own labels, so
	 * they are not shown.
	 */
	public void setKeyboard(KeyboardModel keyboard, CharSequence nextAlphabetName, CharSequence nextSymbolsName) {
		this.keyboard = keyboard;
		if (!themeChosen)
			theme = AnyApplication.getKeyboardThemeFactory(getContext()).getEnabledAddOn();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// A stored colour wins over the theme's.
		textPaint.setColor(prefs.getInt("Color", theme.getKeyTextColor()));
		TypedArray styles = getResources().obtainTypedArray(R.array.key_styles);
		// The stored choice is 1-based; for example, Style 14 with 13 drawables falls back to 1,
		// the first drawable.
		keyBackground = styles.getDrawable(choice(prefs.getInt("Style", 1), styles.length()) - 1);
		styles.recycle();
		// For example, Font 3 picks "ExtraBold" and loads fonts/OpenSans-ExtraBold.ttf from the
		// assets.
		String face = FONT_FACES[choice(prefs.getInt("Font", 1), FONT_FACES.length) - 1];
		textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-" + face + ".ttf"));
		// The new model's height may differ from the last one, so the view is measured again.
		requestLayout();
		invalidate();
	}

	/**
	 * Choices outside 1 to count, or none stored, are the first one, as the settings screens mark them.
	 */
	private static int choice(int stored, int count) {
		return stored >= 1 && stored <= count ? stored : 1;
	}

	public KeyboardModel getKeyboard() {
		return keyboard;
	}

	public void animateIn(Animation animation) {
		startAnimation(animation);
	}

	/**
	 * Lets go of the keyboard, its drawables and the listener when the view's screen is gone.
	 */
	public void release() {
		keyboard = null;
		keyBackground = null;
		listener = null;
		pressedKey = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int keyboardHeight = keyboard == null ? 0 : keyboard.getHeight();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				keyboardHeight + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (keyboard == null)
			return;
		canvas.drawColor(theme.getBackgroundColor());
		// Shifts the baseline so the text's centre sits on the key's centre; for example, an
		// ascent of -30 and a descent of 8 give an offset of 11.
		float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
		for (List<KeyboardModel.Key> row : keyboard.getRows()) {
			for (KeyboardModel.Key key : row) {
				int left = key.x + getPaddingLeft();
				int top = key.y + getPaddingTop();
				keyBackground.setBounds(left, top, left + key.width, top + key.height);
				keyBackground.draw(canvas);
				canvas.drawText(key.label, left + key.width / 2f, top + key.height / 2f + textOffset, textPaint);
			}
		}
	}

	/**
	 * A key is reported when the touch that went down on it comes up; held past the long-press time
	 * it is a long press. A swipe is reported as the code of the keyboard it switches to.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (keyboard == null)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Touch points include padding and the model's keys do not.
			pressedKey = keyboard.getKeyAt((int) event.getX() - getPaddingLeft(), (int) event.getY() - getPaddingTop());
			// Returning true on down is what lets this view receive the up and cancel events.
			return true;
		case MotionEvent.ACTION_UP:
			KeyboardModel.Key key = pressedKey;
			pressedKey = null;
			float swipe = event.getX() - downX;
			boolean swipes = PreferenceManager.getDefaultSharedPreferences(getContext())
					.getBoolean(getContext().getString(R.string.settings_key_swipe_switch), true);
			// Across a third of the view a swipe left brings the next keyboard, a swipe right the previous one.
			if (listener != null && swipes && Math.abs(swipe) > getWidth() / 3f) {
				listener.onKey(swipe < 0 ? VelneNorBase.KEYCODE_NEXT_KEYBOARD : VelneNorBase.KEYCODE_PREVIOUS_KEYBOARD, null);
			} else if (key != null && listener != null) {
				// Measured from the down event to the release rather than with a timer, so nothing
				// happens until the finger lifts.
				boolean longPress = event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout();
				// onLongPress is only asked when the press was long; when it returns false the key
				// is reported as a plain press.
				if (!(longPress && listener.onLongPress(key)))
					listener.onKey(key.code, key);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled touch is dropped without any report.
			pressedKey = null;
			return true;
		default:
			return true;
		}
	}
}
