/*
 * Stand-in for the fyber SDK's map helpers.
 */
package com.fyber.utils;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return CollectionUtils.isNotEmpty(map);
    }
}
