/*
 * Renders keyboard views off screen and checks their key layout, drawing and touch handling.
 * showEnabledKeyboard loads a keyboard from the app's factory with the view's own key dimensions,
 * attaches it, then measures at 480 px wide and lays out, which must happen before draw reads the
 * width and height. NATIVE graphics mode makes drawing produce real pixels, so the colour checks
 * read actual bitmap values. The view picks up stored preferences each time setKeyboard is called.
 */
package com.velnenor.keyboards.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import com.menny.android.velnenor.AnyApplication;
import com.velnenor.keyboards.KeyboardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoAnyKeyboardViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private <V extends AnyKeyboardView> V showEnabledKeyboard(V view) {
		KeyboardModel keyboard = AnyApplication.from(context).getKeyboardFactory().createKeyboard(1);
		keyboard.loadKeyboard(view.getThemedKeyboardDimens());
		// The keyboard is loaded with dimensions taken from this view before it is attached to it.
		view.setKeyboard(keyboard, null, null);
		// Width is fixed and height left unspecified, so the view sets its height from its rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void enabledKeyboardLoadsItsRowsOfKeys() {
		DemoAnyKeyboardView view = showEnabledKeyboard(new DemoAnyKeyboardView(context, null));
		List<List<KeyboardModel.Key>> rows = view.getKeyboard().getRows();
		assertEquals(4, rows.size());
		assertEquals("q", rows.get(0).get(0).label);
		assertEquals(-5, rows.get(2).get(8).code);
		// Measured height must be within 20 px per row of the row count times the first key's
		// height.
		assertEquals(rows.size() * rows.get(0).get(0).height, view.getMeasuredHeight(), rows.size() * 20);
	}

	@Test
	public void storedColorStyleAndFontChangeWhatIsDrawn() {
		// commit makes the stored colour, style and font readable when the view is built next.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("Color", Color.RED).putInt("Style", 5).putInt("Font", 1).commit();
		DemoAnyKeyboardView view = showEnabledKeyboard(new DemoAnyKeyboardView(context, null));
		KeyboardModel.Key q = view.getKeyboard().getRows().get(0).get(0);
		Bitmap bold = draw(view);
		// A pixel just inside q's corner is the key fill for style 5, and the view's top-left
		// pixel is the background.
		assertEquals(Color.parseColor("#283593"), bold.getPixel(q.x + 1, q.y + 1));
		assertEquals(Color.parseColor("#1E1E1E"), bold.getPixel(0, 0));
		boolean redText = false;
		// Scans every pixel of the q key for the stored red, which fill and background cannot
		// supply since they are other colours.
		for (int x = q.x; x < q.x + q.width; x++)
			for (int y = q.y; y < q.y + q.height; y++)
				redText |= bold.getPixel(x, y) == Color.RED;
		assertTrue(redText);

		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("Font", 6).commit();
		// Setting the same keyboard again makes the view read the new font.
		view.setKeyboard(view.getKeyboard(), null, null);
		assertFalse("another face draws the labels otherwise", draw(view).sameAs(bold));

		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("Style", 99).commit();
		view.setKeyboard(view.getKeyboard(), null, null);
		assertEquals("a style out of range is style 1", Color.parseColor("#C62828"), draw(view).getPixel(q.x + 1, q.y + 1));
	}

	@Test
	public void keyPressesAreReportedToTheListener() {
		AnyKeyboardView view = showEnabledKeyboard(new AnyKeyboardView(context, null));
		List<String> reported = new ArrayList<>();
		view.setOnKeyboardActionListener(new AnyKeyboardView.OnKeyboardActionListener() {
			@Override
			public void onKey(int primaryCode, KeyboardModel.Key key) {
				reported.add("key " + primaryCode);
			}

			@Override
			public boolean onLongPress(KeyboardModel.Key key) {
				reported.add("long " + key.code);
				return key.code == -99;
			}
		});
		List<List<KeyboardModel.Key>> rows = view.getKeyboard().getRows();
		press(view, rows.get(0).get(1), 50);
		// Holding 50 ms past the system long-press timeout makes these presses count as long.
		press(view, rows.get(3).get(2), ViewConfiguration.getLongPressTimeout() + 50);
		press(view, rows.get(0).get(0), ViewConfiguration.getLongPressTimeout() + 50);
		// A short press reaches onKey only. The long press whose onLongPress returns true stops
		// there, while the q key's false return lets the press go on to onKey after it.
		assertEquals(List.of("key 119", "long -99", "long 113", "key 113"), reported);
	}

	private static void press(View view, KeyboardModel.Key key, long heldFor) {
		long down = SystemClock.uptimeMillis();
		// Presses at the key's centre: down and up share a start time, and the up comes heldFor
		// later.
		float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + heldFor, MotionEvent.ACTION_UP, x, y, 0));
	}
}
