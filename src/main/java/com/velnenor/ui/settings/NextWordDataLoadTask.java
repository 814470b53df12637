/*
 * Works in stages. onPreExecute empties the category on the UI thread. doInBackground loads each
 * dictionary's next-word store off that thread and publishes one DictionaryPair per dictionary.
 * onProgressUpdate adds the matching entries on the UI thread as they arrive, and onPostExecute
 * hands the collected ids to the fragment. Only the loading runs in the background, and every
 * change to the preference screen stays on the UI thread.
 */
package com.velnenor.ui.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.velnenor.dictionaries.DictionaryAddOn;
import com.velnenor.nextword.NextWordDictionary;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads each dictionary's next-word data in the background and shows its statistics as one entry
 * of the next-word screen. The dictionaries' names are left in the fragment for ClearNextWordTask.
 */
final class NextWordDataLoadTask extends AsyncTask<Void, DictionaryPair, List<String>> {
    private final NextWordSettingsFragment fragment;
    private final Context context;
    private final PreferenceCategory entries;

    NextWordDataLoadTask(NextWordSettingsFragment fragment) {
        this.fragment = fragment;
        // The application context is kept rather than the activity. getActivity() must be non-null
        // here, so the task has to be built while the fragment is attached.
        this.context = fragment.getActivity().getApplicationContext();
        this.entries = (PreferenceCategory) fragment.a("next_word_dictionaries");
    }

    @Override
    protected void onPreExecute() {
        // The category is cleared first, so running the task again does not append a second copy
        // of every entry.
        entries.removeAll();
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        final List<String> names = new ArrayList<>();
        for (DictionaryAddOn dictionary : AnyApplication.getDictionaryFactory(context).getAllAddOns()) {
            // The next-word data is kept under the dictionary's id, as the keyboard stores it.
            final NextWordDictionary nextWords = new NextWordDictionary(context, dictionary.getId());
            // Loading happens here off the UI thread, and the statistics are read only after it.
            nextWords.load();
            // The id is collected, not the display name, so dictionaryNames ends up holding ids.
            names.add(dictionary.getId());
            // Each dictionary is published as soon as it loads, so entries appear one by one
            // rather than all together after the loop.
            publishProgress(new DictionaryPair(dictionary, nextWords.getStatistics()));
        }
        return names;
    }

    @Override
    protected void onProgressUpdate(DictionaryPair... pairs) {
        for (DictionaryPair pair : pairs) {
            final Preference entry = new Preference(entries.getContext());
            entry.setTitle(pair.dictionary.getName());
            // With 120 first words and 340 second words, those two counts fill
            // next_word_statistics' placeholders in that order.
            entry.setSummary(context.getString(R.string.next_word_statistics,
                    pair.statistics.firstWordCount, pair.statistics.secondWordCount));
            entries.addPreference(entry);
        }
    }

    @Override
    protected void onPostExecute(List<String> names) {
        // This runs only after every dictionary has loaded, so until then dictionaryNames keeps
        // whatever value it had before.
        fragment.dictionaryNames = names;
    }
}
