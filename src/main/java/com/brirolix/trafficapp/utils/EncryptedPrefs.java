package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import c2.a_2;
import c2.c_2;

import java.io.IOException;
import java.security.GeneralSecurityException;

public abstract class EncryptedPrefs {

    /**
     * Builds the key and the store again on every call, so each get or put repeats that setup.
     * Either step can throw IOException or GeneralSecurityException, which callers must handle.
     */
    private static SharedPreferences getEncryptedPrefs(Context context)
            throws IOException, GeneralSecurityException {
        c_2 masterKey = new c_2.a_2(context)
                .b(c_2.b_2.AES256_GCM)
                .a();
        return a_2.a(
                context.getApplicationContext(),
                "traffic_enc",
                masterKey,
                a_2.c_2.AES256_SIV,
                a_2.d_2.AES256_GCM
        );
    }

    public static String getEncryptedString(Context context, String key)
            throws IOException, GeneralSecurityException {
        SharedPreferences prefs = getEncryptedPrefs(context);
        // Returns null when the key was never stored.
        return prefs.getString(key, null);
    }

    public static void putEncryptedString(Context context, String key, String value)
            throws IOException, GeneralSecurityException {
        SharedPreferences prefs = getEncryptedPrefs(context);
        // apply() writes asynchronously, so a failed write is never reported to the caller.
        prefs.edit().putString(key, value).apply();
    }

}
