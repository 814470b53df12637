/*
 * Immutable pair of counts from NextWordDictionary.getStatistics: the number of words with
 * followers and the total number of word pairs.
 */
package com.velnenor.nextword;

/**
 * What the next-word settings show of one dictionary: how many words have followers, and how many
 * word pairs it has learnt.
 */
public final class NextWordStatistics {
	public final int firstWordCount;
	public final int secondWordCount;

	public NextWordStatistics(int firstWordCount, int secondWordCount) {
		this.firstWordCount = firstWordCount;
		this.secondWordCount = secondWordCount;
	}
}
