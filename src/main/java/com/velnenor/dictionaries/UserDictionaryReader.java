/*
 * Reads the user's words and abbreviations from one private SQLite database. Every query goes
 * through open, which creates its table on demand, so a fresh install reads as empty rather than
 * failing. Each call opens and closes its own connection.
 */
package com.velnenor.dictionaries;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's words and abbreviations, where the dictionary editors of the settings store them: a
 * private SQLite database, one table per editor, keyed by its first column.
 */
public final class UserDictionaryReader {
	private static final String DATABASE = "user_dictionaries.db";

	private UserDictionaryReader() {
	}

	/** Opens the database with the table, made of the text columns when it is missing. */
	public static SQLiteDatabase open(Context context, String table, String[] columns) {
		SQLiteDatabase database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
		// For the table abbreviations with columns {"abbreviation", "expansion"} this runs CREATE
		// TABLE IF NOT EXISTS abbreviations (abbreviation TEXT, expansion TEXT, PRIMARY KEY
		// (abbreviation)).
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " ("
				+ TextUtils.join(" TEXT, ", columns) + " TEXT, PRIMARY KEY (" + columns[0] + "))");
		return database;
	}

	/** The words of the user's dictionary, in order. */
	public static List<String> getWords(Context context) {
		List<String> words = new ArrayList<>();
		String[] columns = { "word" };
		// The resources close in reverse order, cursor before database, even when reading throws;
		// the rows come sorted by word.
		try (SQLiteDatabase database = open(context, "words", columns);
				Cursor cursor = database.query("words", columns, null, null, null, null, "word")) {
			while (cursor.moveToNext())
				words.add(cursor.getString(0));
		}
		return words;
	}

	/** What the user stored the abbreviation as standing for, or null when it is none. */
	public static String getExpansion(Context context, String abbreviation) {
		try (SQLiteDatabase database = open(context, "abbreviations",
				new String[] { "abbreviation", "expansion" });
				Cursor cursor = database.query("abbreviations", new String[] { "expansion" },
						"abbreviation = ?", new String[] { abbreviation }, null, null, null)) {
			// The primary key allows at most one row per abbreviation.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
}
