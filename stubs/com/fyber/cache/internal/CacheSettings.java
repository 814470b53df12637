/*
 * Stand-in for the fyber SDK's video cache settings: whether the cache runs, kept in the SDK's
 * preferences (on unless they say otherwise). DEFAULT is what the cache holds before they are
 * loaded.
 */
package com.fyber.cache.internal;

import android.content.Context;

import com.fyber.reporting.install.Preferences;

public final class CacheSettings {
    public static final CacheSettings DEFAULT = new CacheSettings(false);

    public final boolean enabled;

    private CacheSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public CacheSettings(Context context) {
        this(new Preferences(context).prefs.getBoolean("cache_enabled", true));
    }
}
