/*
 * Stand-in for the chartboost SDK's delegate: the app extends it and hears what happens to each
 * location. Every callback does nothing unless overridden.
 */
package com.chartboost.sdk;

public abstract class f {
    /** The location failed to load or to show. */
    public void a(String location) {
    }

    /** The location's ad is cached and can be shown. */
    public void b(String location) {
    }

    /** The location's ad was displayed. */
    public void c(String location) {
    }

    /** The location's ad was dismissed. */
    public void d(String location) {
    }

    /** The location's ad was closed. */
    public void e(String location) {
    }
}
