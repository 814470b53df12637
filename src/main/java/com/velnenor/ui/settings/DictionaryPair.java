/*
 * Immutable pairing of a dictionary add-on with its next-word statistics, used as the progress
 * type of NextWordSettingsFragment's load task.
 */
package com.velnenor.ui.settings;

import com.velnenor.dictionaries.DictionaryAddOn;
import com.velnenor.nextword.NextWordStatistics;

final class DictionaryPair
{
	public final DictionaryAddOn dictionary;
	public final NextWordStatistics statistics;

	public DictionaryPair(DictionaryAddOn dictionary, NextWordStatistics statistics)
	{
		this.dictionary = dictionary;
		this.statistics = statistics;
	}
}
