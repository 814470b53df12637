/*
 * Parses a layout XML resource into rows of keys and places them in pixels. The constructor only
 * records the resource; loadKeyboard both parses and places, and must run before getRows, getKeyAt
 * or getHeight give anything. Hit testing uses the same rectangles that are drawn.
 */
package com.velnenor.keyboards;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A keyboard layout read from XML: rows of keys, each key with its code, its label and its width in
 * percent of the keyboard's width (the root's keyWidth unless the key gives its own). loadKeyboard
 * places the keys in pixels for the given dimens.
 */
public final class KeyboardModel {

	/**
	 * The sizes a keyboard is laid out with, in pixels.
	 */
	public static final class Dimens {
		public final int keyboardWidth;
		public final int rowHeight;
		public final int keyGap;

		public Dimens(int keyboardWidth, int rowHeight, int keyGap) {
			this.keyboardWidth = keyboardWidth;
			this.rowHeight = rowHeight;
			this.keyGap = keyGap;
		}
	}

	public static final class Key {
		public final int code;
		public final String label;
		final float widthPercent;
		/**
		 * Pixel bounds, zero until loadKeyboard places the key; they exclude the view's padding.
		 */
		public int x, y, width, height;

		Key(int code, String label, float widthPercent) {
			this.code = code;
			this.label = label;
			this.widthPercent = widthPercent;
		}

		/**
		 * Left and top edges are inside and right and bottom edges outside, so a point on a shared
		 * edge matches one key only.
		 */
		public boolean contains(int px, int py) {
			return px >= x && px < x + width && py >= y && py < y + height;
		}
	}

	private final Context context;
	private final int layoutResId;
	private final List<List<Key>> rows = new ArrayList<>();
	private int height;

	KeyboardModel(Context context, int layoutResId) {
		this.context = context;
		this.layoutResId = layoutResId;
	}

	/**
	 * Reads the layout again and sizes its keys: each row is dimens.rowHeight high, and each key
	 * takes its share of the width less the gap around it.
	 */
	public void loadKeyboard(Dimens dimens) {
		// Cleared first, so loading again replaces the rows instead of adding to them.
		rows.clear();
		try (XmlResourceParser parser = context.getResources().getXml(layoutResId)) {
			float defaultWidth = 10;
			List<Key> row = null;
			int event;
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (event != XmlPullParser.START_TAG)
					continue;
				if ("Keyboard".equals(parser.getName())) {
					defaultWidth = percent(parser.getAttributeValue(null, "keyWidth"), defaultWidth);
				} else if ("Row".equals(parser.getName())) {
					row = new ArrayList<>();
					rows.add(row);
				} else if ("Key".equals(parser.getName()) && row != null) {
					// Keys before the first Row are ignored; a missing or non-numeric code fails
					// the whole load.
					row.add(new Key(Integer.parseInt(parser.getAttributeValue(null, "code")),
							parser.getAttributeValue(null, "label"),
							percent(parser.getAttributeValue(null, "width"), defaultWidth)));
				}
			}
		} catch (Exception e) {
			// Any parse or resource failure surfaces as this unchecked exception, with the cause
			// kept.
			throw new IllegalStateException("Can not read keyboard layout " + layoutResId, e);
		}
		int y = 0;
		for (List<Key> row : rows) {
			float x = 0;
			for (Key key : row) {
				// For example, at 1080 px and 10 percent the share is 108 px; with an 8 px gap the
				// key starts 4 px in and is 100 px wide. x adds up unrounded shares, so rounding
				// does not drift along the row.
				float width = dimens.keyboardWidth * key.widthPercent / 100f;
				key.x = Math.round(x) + dimens.keyGap / 2;
				key.y = y + dimens.keyGap / 2;
				key.width = Math.round(width) - dimens.keyGap;
				key.height = dimens.rowHeight - dimens.keyGap;
				x += width;
			}
			y += dimens.rowHeight;
		}
		// The total height is rows times rowHeight.
		height = y;
	}

	private static float percent(String value, float defaultValue) {
		return value == null ? defaultValue : Float.parseFloat(value);
	}

	public List<List<Key>> getRows() {
		return Collections.unmodifiableList(rows);
	}

	/**
	 * The key at the point, or null when the point is in a gap or off the keyboard.
	 */
	public Key getKeyAt(int x, int y) {
		// Searched in row order; the gaps between keys belong to no key.
		for (List<Key> row : rows) {
			for (Key key : row) {
				if (key.contains(x, y))
					return key;
			}
		}
		return null;
	}

	public int getHeight() {
		return height;
	}
}
