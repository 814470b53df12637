/*
 * Wipes the stored next-word data for every name in the fragment's dictionaryNames, then asks the
 * fragment to load its data again.
 */
package com.velnenor.ui.settings;

import android.content.Context;

import com.velnenor.nextword.NextWordDictionary;

import net.evendanan.pushingpixels.a;

final class ClearNextWordTask extends a {

    final ClearNextWordClickListener listener;

	ClearNextWordTask(ClearNextWordClickListener clickListener, NextWordSettingsFragment fragment) {
		super(fragment, true);
		this.listener = clickListener;
	}

	protected final void a(Object result, Exception e)
	{
		// Reloads the fragment's data. The result and the exception are both ignored.
		listener.fragment.startLoading();
	}

	@Override
	protected final Object a()
	{
		Context context = listener.fragment.getActivity().getApplicationContext();
		for (String dictionaryName : listener.fragment.dictionaryNames)
		{
			NextWordDictionary dictionaryToClear = new NextWordDictionary(context, dictionaryName);
			dictionaryToClear.load();
			// Clearing the previous word and the map before saving leaves an empty dictionary
			// stored under the same name.
			dictionaryToClear.previousWord = null;
			dictionaryToClear.nextWordsMap.clear();
			dictionaryToClear.save();
		}

        return null;
    }

}
