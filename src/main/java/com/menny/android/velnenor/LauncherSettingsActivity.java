/*
 * An activity with no layout of its own: onCreate starts the settings screen and finishes within
 * the same call.
 */
package com.menny.android.velnenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnenor.ui.settings.MainSettingsActivity;

/**
 * What the splash opens: it hands on to the settings and finishes, so Back from the settings
 * leaves the app.
 */
public class LauncherSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainSettingsActivity.class));
        // Finishing right after startActivity does not cancel the start; the settings activity
        // still opens.
        finish();
    }
}
