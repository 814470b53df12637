/*
 * Reads the three attributes once in the constructor from the parser's current element, so a
 * subclass must call super while the AttributeSet still points at that element. Attributes are
 * looked up with no namespace, so they must be written unprefixed in the XML; a missing one is
 * stored as null.
 */
package com.velnenor.addons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One add-on declared in an XML resource: its element's id, name and description attributes. The
 * subclasses read their own attributes from the same element.
 */
public class AddOn {
	private final Context context;
	private final String id;
	private final String name;
	private final String description;

	protected AddOn(Context context, AttributeSet attrs) {
		this.context = context;
		this.id = attrs.getAttributeValue(null, "id");
		this.name = attrs.getAttributeValue(null, "name");
		this.description = attrs.getAttributeValue(null, "description");
	}

	public final Context getContext() {
		return context;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}
}
