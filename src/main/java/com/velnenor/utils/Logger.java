/*
 * Each log() call writes one debug line under a single tag, naming the calling class and method.
 */
package com.velnenor.utils;

import android.util.Log;

/**
 * The keyboard's trace log: each call notes the class and method it was made from.
 */
public final class Logger {
	private static final String TAG = "VelneNor";

	private Logger() {
	}

	public static void log() {
		// Index 0 is log() itself and index 1 is its caller, so a wrapper method in between would
		// be the one named.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
	}
}
