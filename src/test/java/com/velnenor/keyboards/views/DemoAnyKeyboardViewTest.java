package com.velnenor.keyboards.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;


import com.menny.android.velnenor.AnyApplication;
import com.velnenor.keyboards.KeyboardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoAnyKeyboardViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private DemoAnyKeyboardView showEnabledKeyboard() {
		DemoAnyKeyboardView view = new DemoAnyKeyboardView(context, null);
		KeyboardModel keyboard = AnyApplication.from(context).getKeyboardFactory().createKeyboard(1);
		keyboard.loadKeyboard(view.getThemedKeyboardDimens());
		view.setKeyboard(keyboard, null, null);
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
		DemoAnyKeyboardView view = showEnabledKeyboard();
		List<List<KeyboardModel.Key>> rows = view.getKeyboard().getRows();
		assertEquals(4, rows.size());
		assertEquals("q", rows.get(0).get(0).label);
		assertEquals(-5, rows.get(2).get(8).code);
		assertEquals(rows.size() * rows.get(0).get(0).height, view.getMeasuredHeight(), rows.size() * 20);
	}
}
