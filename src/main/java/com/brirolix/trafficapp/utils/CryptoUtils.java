/*
 * Provides AES-CBC encryption with PKCS5 padding, PBKDF2 key derivation, URL-safe unpadded Base64
 * and random helpers used by ApiHelper and NativeConfig. Ciphertext travels as "ciphertext:iv"
 * with both parts Base64-encoded, and a single SecureRandom supplies the IVs, random keys and
 * random strings.
 */
package com.brirolix.trafficapp.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    private final static Charset UTF8 = StandardCharsets.UTF_8;
    private final static SecureRandom random = new SecureRandom();

    // Input is the base64 ciphertext and IV separated by ':'
    static String decrypt(String val, SecretKey secret) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String[] fields = val.split(":");
        byte[] cipherBytes = base64Decode(fields[0]);
        byte[] ivBytes = base64Decode(fields[1]);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(ivBytes));
        byte[] bytes = cipher.doFinal(cipherBytes);
        return new String(bytes, UTF8);
    }

    /**
     * Uses a new random IV on each call, so equal inputs give different outputs.
     */
    static String encrypt(String val, SecretKey secret) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES has a 16-byte block, so the IV is 16 bytes.
        byte[] iv = new byte[cipher.getBlockSize()];
        random.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(val.getBytes(UTF8));
        // Ciphertext comes first and the IV second, which is the order decrypt splits.
        return String.format("%s:%s", base64Encode(encrypted), base64Encode(iv));
    }

    /**
     * Flags must match base64Encode: URL-safe alphabet, no '=' padding, no line breaks.
     */
    static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Runs PBKDF2 with HMAC-SHA1 at 4096 iterations to a 128-bit AES key. The same key and salt
     * always give the same key, which is what lets decrypt reproduce it.
     */
    static SecretKey deriveKey(String key, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(UTF8), 4096, 128);
        byte[] bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * 32 random bytes encode to 43 characters without padding.
     */
    static String generateRandomKey() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return base64Encode(bytes);
    }

    /**
     * Returns a value in [min, max). SecureRandom.nextInt throws if max is not greater than min.
     */
    static int randomInt(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    static String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // nextInt(26) plus 'a' yields only 'a' through 'z'.
            char c = (char) randomInt('a', 'z' + 1);
            sb.append(c);
        }

        return sb.toString();
    }

    static String base64Encode(byte[] values) {
        return Base64.encodeToString(values, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
