/*
 * Stand-in for the fyber SDK's read-only map: a view of another map that reads through to it and
 * refuses changes.
 */
package com.fyber.utils;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    public ReadOnlyMap(Map<K, V> map) {
        this.map = map;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }
}
