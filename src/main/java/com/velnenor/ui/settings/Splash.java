/*
 * Builds its only view in code, a centred 32 sp TextView with the keyboard's name, and needs no
 * layout file. It then starts SplashLauncherTask with this activity, and that task decides how
 * long the screen stays.
 */
package com.velnenor.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.keyboards.animekeyboard.R;

/**
 * The launcher activity: shows the app's name while SplashLauncherTask waits, and the task then
 * opens the settings and finishes this screen.
 */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splashView = new TextView(this);
        splashView.setText(R.string.ime_name);
        splashView.setTextSize(32);
        splashView.setGravity(Gravity.CENTER);
        setContentView(splashView);
        new SplashLauncherTask(this).execute();
    }
}
