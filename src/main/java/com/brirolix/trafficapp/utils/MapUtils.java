/*
 * Small helpers: a lookup that tolerates null with a fallback value, and a user agent string in
 * the form a mobile browser sends.
 */
package com.brirolix.trafficapp.utils;

import android.os.Build;

import java.util.Map;

public abstract class MapUtils {
    /**
     * A null map or a missing or null value gives the default.
     */
    public static int getOrDefault(Map<String, Integer> map, String key, int defaultValue) {
        if (map == null) return defaultValue;
        Integer value = map.get(key);
        // Only non-null values are unboxed, so a key mapped to null gives the default instead of
        // throwing.
        return value != null ? value : defaultValue;
    }

    /**
     * A mobile browser's user agent for this device, sent to the sites the app reads.
     */
    public static String getUserAgent() {
        // Fills in the device's Android release and model; the browser version text never changes.
        return String.format("Mozilla/5.0 (Linux; Android %s; %s) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/120.0.0.0 Mobile Safari/537.36", Build.VERSION.RELEASE, Build.MODEL);
    }
}
