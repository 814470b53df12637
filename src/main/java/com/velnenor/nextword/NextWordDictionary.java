/*
 * Counts in memory how often each word was typed right after another, and keeps those counts and
 * the last typed word in a private app file. load must run before use to pick up stored counts,
 * and notifyNextTypedWord takes words in typing order. save writes everything back in the order
 * load reads it.
 */
package com.velnenor.nextword;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The words that followed each typed word, with how often, kept in a private file per dictionary
 * name. previousWord is the last word typed, which the next typed word is counted after.
 */
public final class NextWordDictionary {
	private final Context context;
	private final String fileName;
	public String previousWord;
	/**
	 * The keys are previous words; each inner map counts the words that followed, in first-seen
	 * order.
	 */
	public final Map<String, Map<String, Integer>> nextWordsMap = new HashMap<>();

	public NextWordDictionary(Context context, String name) {
		this.context = context;
		this.fileName = "next_words_" + name + ".dat";
	}

	/**
	 * Replaces what is held with what is stored; nothing stored leaves it empty.
	 */
	public void load() {
		previousWord = null;
		nextWordsMap.clear();
		try (DataInputStream in = new DataInputStream(context.openFileInput(fileName))) {
			String previous = in.readUTF();
			// An empty string stands for no previous word, as save writes it.
			previousWord = previous.isEmpty() ? null : previous;
			// Stored layout: the previous word, the number of words, then for each word its text,
			// its follower count and each follower with its count.
			for (int words = in.readInt(); words > 0; words--) {
				Map<String, Integer> followers = new LinkedHashMap<>();
				nextWordsMap.put(in.readUTF(), followers);
				for (int count = in.readInt(); count > 0; count--)
					followers.put(in.readUTF(), in.readInt());
			}
		} catch (FileNotFoundException e) {
			// Nothing learnt yet.
		} catch (IOException e) {
			throw new IllegalStateException("Can not read " + fileName, e);
		}
	}

	public void save() {
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
			out.writeUTF(previousWord == null ? "" : previousWord);
			out.writeInt(nextWordsMap.size());
			for (Map.Entry<String, Map<String, Integer>> entry : nextWordsMap.entrySet()) {
				out.writeUTF(entry.getKey());
				out.writeInt(entry.getValue().size());
				for (Map.Entry<String, Integer> follower : entry.getValue().entrySet()) {
					out.writeUTF(follower.getKey());
					out.writeInt(follower.getValue());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Can not write " + fileName, e);
		}
	}

	/**
	 * Counts the word as following previousWord, then makes it previousWord.
	 */
	public void notifyNextTypedWord(String word) {
		// The very first word only becomes previousWord; there is nothing to count it after.
		if (previousWord != null) {
			Map<String, Integer> followers = nextWordsMap.get(previousWord);
			if (followers == null) {
				followers = new LinkedHashMap<>();
				nextWordsMap.put(previousWord, followers);
			}
			Integer count = followers.get(word);
			// For example, typing "very good" twice counts "good" after "very" as 2.
			followers.put(word, count == null ? 1 : count + 1);
		}
		previousWord = word;
	}

	/**
	 * The words seen after the given one, most frequent first.
	 */
	public List<String> getNextWords(String word) {
		Map<String, Integer> followers = nextWordsMap.get(word);
		List<String> words = new ArrayList<>();
		if (followers == null)
			return words;
		words.addAll(followers.keySet());
		// Sorted by count, highest first; for example, morning 3 and night 1 give [morning,
		// night], and because List.sort is stable, ties keep first-seen order.
		words.sort((a, b) -> followers.get(b) - followers.get(a));
		return words;
	}

	public NextWordStatistics getStatistics() {
		int pairs = 0;
		for (Map<String, Integer> followers : nextWordsMap.values())
			pairs += followers.size();
		return new NextWordStatistics(nextWordsMap.size(), pairs);
	}
}
