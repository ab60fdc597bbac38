/*
 * Decrypts values from a native configuration array whose first two entries are the password and
 * salt for CryptoUtils.deriveKey.
 */
package com.brirolix.trafficapp.utils;

import android.text.TextUtils;

import javax.crypto.SecretKey;

public abstract class NativeConfig {
    static {
        System.loadLibrary("openssl");
    }

    static native String[] getConfig();

    /**
     * Returns null when the key or salt is empty, or when derivation or decryption fails; failures
     * are logged and reported.
     */
    public static String getConfigValue(int index) {
        String[] config = getConfig();
        String key = config[0], salt = config[1];
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(salt)) return null;
        try {
            SecretKey secretKey = CryptoUtils.deriveKey(key, salt);
            return CryptoUtils.decrypt(config[index], secretKey);
        } catch (Exception e) {
            TrafficLogger.logErrorAndReport("Decrypt failed", e);
        }
        return null;
    }
}
