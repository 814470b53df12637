/*
 * Next-word settings screen. It inflates prefs_next_word, binds the clear preference to
 * ClearNextWordClickListener, starts a fresh NextWordDataLoadTask on each onStart, and cancels it
 * in onStop.
 */
package com.velnenor.ui.settings;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.d.a;
import android.view.View;

import com.keyboards.animekeyboard.R;

import java.util.List;

import net.evendanan.pushingpixels.b;

public final class NextWordSettingsFragment extends a implements b
{

	private final Preference.OnPreferenceClickListener clearClickListener = new ClearNextWordClickListener(this);
	private AsyncTask<Void, DictionaryPair, List<String>> loadTask;

	public Activity a()
	{
		return super.getActivity();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		a(R.xml.prefs_next_word);
	}

	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		a("clear_next_word_data").setOnPreferenceClickListener(this.clearClickListener);
	}

	public void onStart()
	{
		super.onStart();
		MainSettingsActivity.setActivityTitle(this, this.getString(R.string.next_word_dict_settings));
		startLoading();
	}

	protected final void startLoading()
	{
		// A new task is built on each call because an AsyncTask instance can run only once.
		// ClearNextWordTask also calls this method to reload after clearing.
		this.loadTask = new NextWordDataLoadTask(this);
		android.support.v4.os.a.a(this.loadTask, new Void[0]);
	}


	/**
	 * Names of the dictionaries that ClearNextWordTask clears.
	 */
	List<String> dictionaryNames;

	public void onStop()
	{
		super.onStop();
		// Passing false lets a running background step finish; the task is only marked as
		// cancelled, not interrupted.
		this.loadTask.cancel(false);
	}
}
