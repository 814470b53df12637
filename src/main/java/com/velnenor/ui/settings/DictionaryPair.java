package com.velnenor.ui.settings;

import com.velnenor.dictionaries.DictionaryAddOn;
import com.velnenor.nextword.NextWordStatistics;

/**
 * Pairs a dictionary add-on with its next-word statistics; both are fixed at construction.
 */
final class DictionaryPair
{
	public final DictionaryAddOn dictionary;
	public final NextWordStatistics userDictionary;

	public DictionaryPair(DictionaryAddOn dictionary, NextWordStatistics userDictionary)
	{
		this.dictionary = dictionary;
		this.userDictionary = userDictionary;
	}
}
