/*
 * Stores strings in an encrypted SharedPreferences file named traffic_enc, protected by an
 * AES256-GCM master key kept in the Android keystore. Every read or write rebuilds the master key
 * and the preferences instance. Keystore or I/O failures surface as checked exceptions that the
 * caller must handle.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public abstract class EncryptedPrefs {

    private static SharedPreferences getEncryptedPrefs(Context context)
            throws IOException, GeneralSecurityException {
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
        // Keys use AES256-SIV, which is deterministic, so the same key name always encrypts the
        // same way and lookups by key work; values use AES256-GCM.
        return EncryptedSharedPreferences.create(
                context.getApplicationContext(),
                "traffic_enc",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    public static String getEncryptedString(Context context, String key)
            throws IOException, GeneralSecurityException {
        SharedPreferences prefs = getEncryptedPrefs(context);
        // Returns null when the key has never been written.
        return prefs.getString(key, null);
    }

    public static void putEncryptedString(Context context, String key, String value)
            throws IOException, GeneralSecurityException {
        SharedPreferences prefs = getEncryptedPrefs(context);
        prefs.edit().putString(key, value).apply();
    }

}
