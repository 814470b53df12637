/*
 * Stand-in for the chartboost SDK's object factory: the point every view and client the SDK
 * builds passes through. Here it hands each on unchanged.
 */
package com.chartboost.sdk;

public final class w {
    private static w instance;

    private w() {
    }

    public static synchronized w a() {
        if (instance == null) {
            instance = new w();
        }
        return instance;
    }

    public static <T> T a(T object) {
        return object;
    }
}
