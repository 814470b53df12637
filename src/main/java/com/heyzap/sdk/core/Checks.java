/*
 * Null check that throws NullPointerException with String.valueOf(msg) as its message, and
 * otherwise returns obj.
 */
package com.heyzap.sdk.core;

public final class Checks {
    public static <T> T requireNonNull(T obj, Object msg) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
        return obj;
    }
}
