/*
 * Checks that NextWordDictionary saves and loads its word-pair counts and last word under its
 * name, and that load replaces what is in memory rather than adding to it.
 */
package com.velnenor.nextword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NextWordDictionaryTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savesAndLoadsItsMapUnderItsName() {
		NextWordDictionary typed = new NextWordDictionary(context, "english");
		typed.load();
		assertTrue("nothing stored is empty", typed.nextWordsMap.isEmpty());
		// The pairs are good-day, day-good, good-night, night-good, good-night, so "good" leads to
		// night twice and day once, putting night first. That makes 3 distinct first words and 4
		// distinct pairs, matching the statistics.
		for (String word : "good day good night good night".split(" "))
			typed.notifyNextTypedWord(word);
		typed.save();

		NextWordDictionary loaded = new NextWordDictionary(context, "english");
		loaded.load();
		assertEquals("night", loaded.previousWord);
		assertEquals(List.of("night", "day"), loaded.getNextWords("good"));
		assertEquals(3, loaded.getStatistics().firstWordCount);
		assertEquals(4, loaded.getStatistics().secondWordCount);

		// A dictionary under another name reads its own storage, which is empty.
		NextWordDictionary other = new NextWordDictionary(context, "other");
		other.load();
		assertTrue(other.nextWordsMap.isEmpty());

		loaded.previousWord = null;
		loaded.nextWordsMap.clear();
		// Saving the cleared state over the stored one and loading it into typed wipes both its
		// previous word and its map.
		loaded.save();
		typed.load();
		assertNull(typed.previousWord);
		assertTrue(typed.nextWordsMap.isEmpty());
	}
}
