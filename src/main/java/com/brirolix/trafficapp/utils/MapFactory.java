/*
 * Builds a small fixed map from key and value arguments.
 */
package com.brirolix.trafficapp.utils;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapFactory {
    /**
     * Builds a three-entry map from the pairs in argument order. Map.ofEntries throws on
     * duplicate keys and on null keys or values.
     */
    public static Map mapOf(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3) {
        // Entries are wrapped in SimpleEntry so they can be passed to Map.ofEntries as an array.
        // The returned map cannot be modified, and its iteration order is unspecified.
        AbstractMap.SimpleEntry<Object, Object> entry1 = new AbstractMap.SimpleEntry<>(key1, value1);
        AbstractMap.SimpleEntry<Object, Object> entry2 = new AbstractMap.SimpleEntry<>(key2, value2);
        AbstractMap.SimpleEntry<Object, Object> entry3 = new AbstractMap.SimpleEntry<>(key3, value3);
        return Map.ofEntries(new Map.Entry[]{entry1, entry2, entry3});
    }
}
