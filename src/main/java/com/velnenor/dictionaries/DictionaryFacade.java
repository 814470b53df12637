/*
 * Answers the keyboard's word queries from three sources: the user's SQLite words, the dictionary
 * add-ons chosen for a keyboard and one learnt next-word store. getDictionaries decides which
 * add-ons apply, and both getSuggestions and learnAndGetNextWords go through it. Only one
 * NextWordDictionary is held at a time, named by the id of the first chosen dictionary. It is
 * opened lazily, saved and replaced when that id changes, and written out by close.
 */
package com.velnenor.dictionaries;

import android.content.Context;

import com.menny.android.velnenor.AnyApplication;
import com.velnenor.nextword.NextWordDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the keyboard asks of its dictionaries: the words for a typed prefix, the words that
 * followed a word before, and learning from what is typed.
 */
public final class DictionaryFacade {
	/** At most this many suggestions are offered at once. */
	private static final int MAX_SUGGESTIONS = 5;

	public static final class Settings {
		public boolean showSuggestions = true;
	}

	public final Settings settings = new Settings();
	private final Context context;
	/** Opened on first use and dropped by close(), which saves what it learned. */
	private NextWordDictionary nextWordDictionary;
	private String nextWordDictionaryName;

	public DictionaryFacade(Context context) {
		this.context = context;
	}

	/**
	 * The dictionaries for the keyboard stored under the key: its override list when one is
	 * stored, else the dictionaries enabled in the settings.
	 */
	public List<DictionaryAddOn> getDictionaries(String keyboardKey) {
		DictionaryFactory factory = AnyApplication.getDictionaryFactory(this.context);
		List<DictionaryAddOn> override = factory.getDictionaryOverride(keyboardKey);
		// An empty override means the keyboard has none, whether nothing was stored or every
		// stored id is gone.
		return override.isEmpty() ? factory.getEnabledAddOns() : override;
	}

	/**
	 * The expansion of the prefix when the user stored it as an abbreviation, then the user's words
	 * and the dictionaries' words that start with it, in their order, without repeats.
	 */
	public List<String> getSuggestions(String keyboardKey, String prefix) {
		List<String> suggestions = new ArrayList<>();
		String expansion = UserDictionaryReader.getExpansion(this.context, prefix);
		if (expansion != null && !expansion.isEmpty())
			suggestions.add(expansion);
		String lowerPrefix = prefix.toLowerCase();
		// User words come first, so they win the limited places; the dictionaries' words are
		// appended to that same list.
		List<String> words = UserDictionaryReader.getWords(this.context);
		for (DictionaryAddOn dictionary : getDictionaries(keyboardKey))
			Collections.addAll(words, dictionary.getWords());
		for (String word : words) {
			// The cap is checked before each word, so when an expansion is already in the list
			// only four words can follow it.
			if (suggestions.size() == MAX_SUGGESTIONS)
				return suggestions;
			// Matching ignores case but keeps the stored spelling, and the repeat check is exact,
			// so "The" and "the" can both appear.
			if (word.toLowerCase().startsWith(lowerPrefix) && !suggestions.contains(word))
				suggestions.add(word);
		}
		return suggestions;
	}

	/**
	 * Teaches the next-word dictionary of the keyboard's first dictionary that the word followed
	 * the word before it, and gives the words that followed this word before, the most frequent
	 * first.
	 */
	public List<String> learnAndGetNextWords(String keyboardKey, String word) {
		List<DictionaryAddOn> dictionaries = getDictionaries(keyboardKey);
		// With every dictionary turned off there is nothing to learn into.
		if (dictionaries.isEmpty())
			return new ArrayList<>();
		String name = dictionaries.get(0).getId();
		// Reopened on first use, or when the keyboard's first dictionary is a different one than
		// the held store was opened for.
		if (this.nextWordDictionary == null || !name.equals(this.nextWordDictionaryName)) {
			close();
			this.nextWordDictionary = new NextWordDictionary(this.context, name);
			this.nextWordDictionary.load();
			this.nextWordDictionaryName = name;
		}
		// Lower-casing merges "Hello" and "hello" into one count.
		String lowerWord = word.toLowerCase();
		this.nextWordDictionary.notifyNextTypedWord(lowerWord);
		List<String> nextWords = this.nextWordDictionary.getNextWords(lowerWord);
		// Capped at five; subList gives a view over the list getNextWords built for this call.
		return nextWords.subList(0, Math.min(MAX_SUGGESTIONS, nextWords.size()));
	}

	/** Saves what the next-word dictionary learned and lets it go. */
	public void close() {
		if (this.nextWordDictionary != null) {
			this.nextWordDictionary.save();
			this.nextWordDictionary = null;
		}
	}
}
