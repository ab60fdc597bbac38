/*
 * Builds an immutable two-entry map from raw keys and values through Map.ofEntries. Equal keys
 * raise IllegalArgumentException, and a null key or value raises NullPointerException.
 */
package com.brirolix.trafficapp;

import java.util.AbstractMap;
import java.util.Map;

// Helper to create maps with two entries
@SuppressWarnings("rawtypes")
public abstract class DualEntryMap {
    @SuppressWarnings("unchecked")
    public static Map of(Object key1, Object value1, Object key2, Object value2) {
        Map.Entry entry1 = new AbstractMap.SimpleEntry<>(key1, value1);
        Map.Entry entry2 = new AbstractMap.SimpleEntry<>(key2, value2);
        return Map.ofEntries(entry1, entry2);
    }
}
