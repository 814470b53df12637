/*
 * Stand-in for the fyber SDK's collection helpers.
 */
package com.fyber.utils;

import java.util.Map;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
