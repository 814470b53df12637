package com.menny.android.velnenor;

import android.app.Application;

/**
 * The application the manifest names: it holds the app's configuration and add-on factories.
 */
public class AnyApplication extends Application {
}
