/*
 * Obtains and keeps the backend access token, and builds the HTTP clients that sign and encrypt
 * API calls. authenticate starts a fallback chain: use the in-memory access token; failing that,
 * exchange the stored refresh token at /token/refresh; failing that, get an app integrity token
 * and trade it at /token for a new pair. Each request runs as an ApiAuthTask on a TaskRunner and
 * reports back through ResultCallbacks, so the chain is a series of nested callbacks rather than a
 * loop. Tokens live in the fields of the single instance and are also written to encrypted
 * preferences. The static encrypt and decrypt pair wraps payloads with one of the natively
 * supplied keys.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Supplier;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.SingleEntryMap;
import com.brirolix.trafficapp.utils.tasks.ApiAuthTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.TaskRunner;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

public class ApiHelper {
    /**
     * Created lazily by getInstance and shared by ChatSender and every other caller.
     */
    private static ApiHelper instance;
    /**
     * accessToken is read by the cached client on each request; refreshToken is a cache that
     * getRefreshToken fills from storage when it is empty.
     */
    private String accessToken, refreshToken;
    private static final Gson gson = new Gson();
    /**
     * Gson target type for the api_timeout remote value, a JSON object of millisecond timeouts.
     */
    private final static Type mapType = new TypeToken<Map<String, Integer>>() {
    }.getType();
    /**
     * Built once by getHttpClient and reused for all authenticated API calls.
     */
    private OkHttpClient client;

    static {
        // Loads the native library that provides getKeys; it must load before any encrypt or
        // decrypt call.
        System.loadLibrary("openssl");
    }

    /**
     * Returns key ids mapped to "key:salt" strings, which encrypt and decrypt split on ':'.
     */
    private native static Map<String, String> getKeys();

    private ApiHelper() {
    }

    /**
     * Failures of a wrapped callback come back through handleAuthError with the caller's original
     * callback, so the error code picks the next fallback step.
     */
    private void handleAppCheckError(Context context, ResultCallbacks callback, ApiException e) {
        // let authError handle it
        handleAuthError(context, callback, e);
    }

    private void exchangeAppCheckToken(Context context, ResultCallbacks callback, String token) {
        requestToken(context, token, callback);
    }

    /**
     * Only sets the field here; the token is persisted when this success reaches handleNewToken
     * through the wrapper from wrapAuthCallback.
     */
    private void handleAuthResponse(Context context, ResultCallbacks callback, Map resp) {
        accessToken = (String) resp.get("accessToken");
        String refresh = (String) resp.get("refreshToken");
        saveRefreshToken(context, refresh);
        callback.notifySuccess(accessToken);
    }

    private void handleRefreshResponse(Context context, ResultCallbacks callback, Map resp) {
        String access = (String) resp.get("accessToken");
        saveAccessToken(context, access);
        String refresh = (String) resp.get("refreshToken");
        saveRefreshToken(context, refresh);
        callback.notifySuccess(access);
    }

    /**
     * UNAUTHORIZED means the refresh token was rejected, so the chain restarts from the integrity
     * check. Any other error is passed on as INVALID_REFRESH_TOKEN, which handleAuthError then
     * also turns into requestNewToken.
     */
    private void handleRefreshError(Context context, ResultCallbacks callback, ApiException e) {
        if (e.getErrorCode() == ErrorCode.UNAUTHORIZED)
            requestNewToken(context, callback);
        else
            callback.notifyFailure(new ApiException(ErrorCode.INVALID_REFRESH_TOKEN, e));
    }

    private void refreshAccessToken(Context context, ResultCallbacks callback) {
        String refresh = getRefreshToken(context);
        // With no refresh token, either in memory or in storage, refreshing cannot work, so a new
        // token pair is requested directly.
        if (TextUtils.isEmpty(refresh)) {
            requestNewToken(context, callback);
            return;
        }

        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                resp -> handleRefreshResponse(context, callback, (Map) resp),
                e -> handleRefreshError(context, callback, (ApiException) e)
        );
        // This client signs the refresh request with the refresh token, not the access token.
        OkHttpClient httpClient = buildHttpClient(() -> refresh);
        String endpoint = getBaseUrl() + "/token/refresh";
        // The refresh call sends no form fields.
        ApiAuthTask task = new ApiAuthTask(httpClient, endpoint, null);
        new TaskRunner().execute(task, cb);
    }

    private synchronized void saveAccessToken(Context context, String token) {
        accessToken = token;
        // clearAccessToken passes null, and that null is written to storage as well.
        writeToStorage(context, "access_token", token);
    }

    private synchronized void saveRefreshToken(Context context, String token) {
        refreshToken = token;
        writeToStorage(context, "refresh_token", token);
    }

    /**
     * Storage failures are logged and reported but not thrown, so the in-memory token stays usable
     * for this session even if it was not persisted.
     */
    private void writeToStorage(Context context, String key, String value) {
        try {
            EncryptedPrefs.putEncryptedString(context, key, value);
        } catch (GeneralSecurityException | IOException e) {
            TrafficLogger.logWarningAndReport("Failed to write " + key + " to storage", e);
        }
    }

    /**
     * Decides the next step from the error: null (the first call from authenticate) tries the
     * current token, UNAUTHORIZED refreshes, INVALID_REFRESH_TOKEN requests a new pair, and
     * anything else reaches the caller unchanged. The wrapper makes a new token persist before the
     * caller sees it.
     */
    private void handleAuthError(Context context, ResultCallbacks callback, ApiException e) {
        ResultCallbacks cb = wrapAuthCallback(context, callback);
        if (e == null)
            ensureAccessToken(context, cb);
        else if (e.getErrorCode() == ErrorCode.UNAUTHORIZED)
            refreshAccessToken(context, cb);
        else if (e.getErrorCode() == ErrorCode.INVALID_REFRESH_TOKEN)
            requestNewToken(context, cb);
        else
            callback.notifyFailure(e);
    }

    private ResultCallbacks wrapAuthCallback(Context context, ResultCallbacks callback) {
        return ResultCallbacks.forSuccessAndFailure(
                token -> handleNewToken(context, callback, (String) token),
                e -> handleAppCheckError(context, callback, (ApiException) e)
        );
    }

    /**
     * Reverses encrypt. For "abcdefg3ct:iv", charAt(7) is "3", which selects that key's "key:salt"
     * entry, and substring(8) is "ct:iv", which goes to CryptoUtils.decrypt.
     */
    public static String decrypt(String val) {
        Map<String, String> keys = getKeys();
        // The character at index 7 selects the key; the payload follows it
        String keyNum = String.valueOf(val.charAt(7));
        // An id not present in the native map fails here with NullPointerException, outside the
        // try block.
        String[] segs = Objects.requireNonNull(keys.get(keyNum)).split(":");
        String key = segs[0];
        String salt = segs[1];
        String payload = val.substring(8);
        try {
            SecretKey secret = CryptoUtils.deriveKey(key, salt);
            return CryptoUtils.decrypt(payload, secret);
        } catch (Exception e) {
            // Any key-derivation or cipher failure is rethrown unchecked as DECRYPTION_ERROR.
            throw new ApiException(ErrorCode.DECRYPTION_ERROR, e);
        }
    }

    /**
     * A random key is chosen on each call, so encrypting the same value twice gives different
     * results. decrypt reads back exactly one character as the key id, so only one-character ids
     * round-trip.
     */
    public static String encrypt(String val) {
        Map<String, String> keys = getKeys();
        List<String> keyIds = new ArrayList<>(keys.keySet());
        // randomInt's upper bound is exclusive, so with three keys the index is 0, 1 or 2.
        int keyIndex = CryptoUtils.randomInt(0, keys.size());
        String keyId = keyIds.get(keyIndex);
        String[] segs = Objects.requireNonNull(keys.get(keyId)).split(":");
        String keyStr = segs[0];
        String salt = segs[1];
        try {
            // Seven random letters, then the key id, then the ciphertext
            String pre = CryptoUtils.randomString(7);
            String encrypted = CryptoUtils.encrypt(val, CryptoUtils.deriveKey(keyStr, salt));
            return pre + keyId + encrypted;
        } catch (Exception e) {
            throw new ApiException(ErrorCode.ENCRYPTION_ERROR, e);
        }
    }

    /**
     * Integrity-check failures go straight to the callback. Success hands the integrity token to
     * requestToken through exchangeAppCheckToken.
     */
    private void requestNewToken(Context context, ResultCallbacks callback) {
        AppIntegrityChecker.checkAppIntegrity(
                context,
                ResultCallbacks.forSuccessAndFailure(
                        token -> exchangeAppCheckToken(context, callback, (String) token),
                        callback::notifyFailure
                )
        );
    }

    /**
     * Failures are rewrapped as INVALID_APP_CHECK_TOKEN, which handleAuthError does not retry, so
     * they end the chain at the caller.
     */
    private void requestToken(Context context, String appCheckToken, ResultCallbacks callback) {
        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                result -> handleAuthResponse(context, callback, (Map) result),
                e -> callback.notifyFailure(new ApiException(ErrorCode.INVALID_APP_CHECK_TOKEN, (ApiException) e))
        );
        // The integrity token, not an access token, signs this request.
        OkHttpClient httpClient = buildHttpClient(() -> appCheckToken);
        String endpoint = getBaseUrl() + "/token";
        Map<String, String> form = SingleEntryMap.of("packageName", "com.brirolix.trafficapp");
        ApiAuthTask task = new ApiAuthTask(httpClient, endpoint, form);
        new TaskRunner().execute(task, cb);
    }

    private String getAccessToken() {
        return accessToken;
    }

    /**
     * Checks only the in-memory field, so a token kept from an earlier run is seen only after
     * loadAccessToken has been called.
     */
    private void ensureAccessToken(Context context, ResultCallbacks callback) {
        String accessToken = getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            refreshAccessToken(context, callback);
            return;
        }

        callback.notifySuccess(accessToken);
    }

    /**
     * Reads timeouts from remote config. For {"connect":10000,"call":40000} the connect timeout is
     * 10000 ms, read and write are 25000 ms, and call is 40000 ms. Malformed JSON leaves the map
     * null, and it is then handed to MapUtils.getOrDefault with the same defaults.
     */
    private OkHttpClient buildHttpClient(Supplier<String> getTokenFunc) {
        final int defVal = 25000;
        String timeoutJson = RemoteConfigHelper.getRawRemoteString("api_timeout");
        Map<String, Integer> timeoutMap;
        try {
            timeoutMap = gson.fromJson(timeoutJson, mapType);
        } catch (JsonSyntaxException e) {
            timeoutMap = null;
        }
        int conTimeout = MapUtils.getOrDefault(timeoutMap, "connect", defVal);
        int readTimeout = MapUtils.getOrDefault(timeoutMap, "read", defVal);
        int writeTimeout = MapUtils.getOrDefault(timeoutMap, "write", defVal);
        int callTimeout = MapUtils.getOrDefault(timeoutMap, "call", 30000);

        // OkHttp runs application interceptors in the order they are added, so the signing
        // interceptor sees each request before the encryption interceptor.
        return new OkHttpClient.Builder()
                .connectTimeout(conTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new SignedRequestInterceptor(getTokenFunc, ApiHelper::encrypt))
                .addInterceptor(new Interceptors.EncryptionInterceptor(ApiHelper::encrypt, ApiHelper::decrypt))
                .build();
    }

    public static ApiHelper getInstance() {
        if (instance == null)
            instance = new ApiHelper();

        return instance;
    }

    /**
     * Falls back to storage only when the cached value is empty. It returns null if nothing is
     * stored or the read fails.
     */
    private String getRefreshToken(Context context) {
        if (TextUtils.isEmpty(refreshToken))
            refreshToken = readFromStorage(context, "refresh_token");

        return refreshToken;
    }

    /**
     * Returns null on a crypto or I/O failure after logging it, so callers treat an unreadable
     * token like a missing one.
     */
    private String readFromStorage(Context context, String key) {
        try {
            return EncryptedPrefs.getEncryptedString(context, key);
        } catch (GeneralSecurityException | IOException e) {
            TrafficLogger.logWarningAndReport("Failed to get " + key + " from storage", e);
        }

        return null;
    }

    private void handleNewToken(Context context, ResultCallbacks callback, String token) {
        saveAccessToken(context, token);
        callback.notifySuccess(token);
    }

    /**
     * Entry point; on success the callback receives the access token as a String, possibly after a
     * refresh or a new token request.
     */
    public void authenticate(Context context, ResultCallbacks callback) {
        handleAuthError(context, callback, null);
    }

    /**
     * Clears the token both in memory and in storage, so the next authenticate goes to the refresh
     * path.
     */
    public void clearAccessToken(Context context) {
        saveAccessToken(context, null);
    }

    /**
     * The endpoints in this class and in ChatSender are built by appending a path to this value.
     */
    public String getBaseUrl() {
        return "https://backend.example/api/v1";
    }

    public OkHttpClient getHttpClient() {
        if (client == null)
            client = buildHttpClient(this::getAccessToken);
        return client;
    }

    /**
     * Overwrites the field with the stored value, or with null if the read fails.
     */
    public void loadAccessToken(Context context) {
        accessToken = readFromStorage(context, "access_token");
    }
}
