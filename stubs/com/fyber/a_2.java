/*
 * Stand-in for the fyber SDK's start (obfuscated a_2): a(appId, activity) begins a start, a(token)
 * adds the security token, and a() starts the SDK with those credentials and gives its settings.
 */
package com.fyber;

import android.app.Activity;
import android.content.Context;

import com.fyber.cache.CacheManager;
import com.fyber.cache.CacheStartTask;
import com.fyber.credentials.AppCredentials;
import com.fyber.credentials.CredentialsBuilder;
import com.fyber.reporting.install.InstallReporter;
import com.fyber.reporting.install.Preferences;

public final class a_2 {
    private final CredentialsBuilder builder;
    private final Activity activity;

    private a_2(String appId, Activity activity) {
        this.builder = new CredentialsBuilder(appId);
        this.activity = activity;
    }

    public static a_2 a(String appId, Activity activity) {
        return new a_2(appId, activity);
    }

    public a_2 a(String securityToken) {
        builder.securityToken = securityToken;
        return this;
    }

    /**
     * Hands the credentials and fresh settings to the SDK handler, which makes the SDK started,
     * reports the install once (kept in the SDK's preferences) and starts the video cache.
     */
    public b_2 a() {
        Context context = activity.getApplicationContext();
        SdkManager.getInstance().context = context;
        SdkHandler handler = SdkManager.getSdkHandler();
        handler.settings = new b_2();
        handler.credentials = new AppCredentials(builder, (byte) 0);
        Preferences preferences = new Preferences(context);
        if (!preferences.prefs.getBoolean("install_reported", false) && new InstallReporter(builder.appId).report(context)) {
            preferences.prefs.edit().putBoolean("install_reported", true).apply();
        }
        handler.execute(new CacheStartTask(CacheManager.getInstance(), context));
        return handler.settings;
    }
}
