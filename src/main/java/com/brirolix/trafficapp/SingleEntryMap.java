/*
 * Wraps one key and value in an immutable map through Map.ofEntries, so a null key or value raises
 * NullPointerException.
 */
package com.brirolix.trafficapp;

import java.util.AbstractMap;
import java.util.Map;

// Helper to create maps with one entry
@SuppressWarnings("rawtypes")
public abstract class SingleEntryMap {
    @SuppressWarnings("unchecked")
    public static Map of(Object key1, Object value1) {
        Map.Entry entry1 = new AbstractMap.SimpleEntry<>(key1, value1);
        return Map.ofEntries(entry1);
    }
}
