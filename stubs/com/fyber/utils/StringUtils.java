/*
 * Stand-in for the fyber SDK's string helpers.
 */
package com.fyber.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean notNullNorEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Trims the value; null stays null.
     */
    public static String normalize(String value) {
        return value == null ? null : value.trim();
    }
}
