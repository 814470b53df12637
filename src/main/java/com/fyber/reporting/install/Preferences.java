package com.fyber.reporting.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class that encapsulates the access and usage of {@code SharedPreferences}.
 *
 */
public final class Preferences
{
    /** Shared preferences instance. */
    public SharedPreferences prefs;

    /**
     * Constructor.
     *
     * @param context Android app context.
     */
    public Preferences(Context context)
    {
        // All SDK preferences live in one private file; any other code using the same name shares
        // this data.
        prefs = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
    }
}
