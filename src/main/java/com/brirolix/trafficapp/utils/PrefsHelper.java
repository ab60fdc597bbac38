/*
 * Typed wrappers over the app's default SharedPreferences, always resolved from the application
 * context. Reads return fixed defaults for a missing key: false, null, 0, or a Date at epoch time
 * 0. Writes use apply, which updates memory at once and persists to disk in the background.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import androidx.preference.PreferenceManager;

public abstract class PrefsHelper {
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void putDate(Context context, String key, Date date) {
        SharedPreferences prefs = getPrefs(context);
        // Stored as milliseconds since the epoch; a null date throws NullPointerException.
        prefs.edit().putLong(key, date.getTime()).apply();
    }

    public static Date getDate(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key yields time 0, so callers cannot tell an unset date from one stored as 0.
        return new Date(prefs.getLong(key, 0L));
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putInt(key, value).apply();
    }
}
