/*
 * Wraps one dictionary add-on declared in XML: the constructor keeps the resource id of its word
 * array, and getWords loads that array through the add-on's own context on every call, so nothing
 * is cached.
 */
package com.velnenor.dictionaries;

import android.content.Context;
import android.util.AttributeSet;

import com.velnenor.addons.AddOn;

/**
 * A dictionary add-on: the words of one language, from the string array its element names. Two
 * dictionaries are equal when their ids are, so lists of them can be compared after a reload.
 */
public final class DictionaryAddOn extends AddOn {
	private final int wordsResId;

	public DictionaryAddOn(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A missing "words" attribute leaves the id 0.
		this.wordsResId = attrs.getAttributeResourceValue(null, "words", 0);
	}

	public String[] getWords() {
		return getContext().getResources().getStringArray(wordsResId);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DictionaryAddOn && ((DictionaryAddOn) other).getId().equals(getId());
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}
}
