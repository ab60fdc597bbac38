/*
 * Looks up tickets for a key by chaining background tasks, where each task's callback starts the
 * next step and the last step hands a ticket list to the caller's callback. Under "v1", a search
 * with no session first runs a session task and then a captcha task, whose image goes back to the
 * caller as a CaptchaError. The caller is then expected to call search again with the solved code,
 * which runs the search task and then the parse task. Under any other version, search goes
 * straight to the search and parse tasks. Cookies, the session token and the challenge id are
 * shared across these steps, and every notification is filtered by the stopped flag and the active
 * key.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.text.TextUtils;

import ba.z_2;

import com.brirolix.trafficapp.model.Ticket;

import common.CaptchaError;
import common.Logger;
import common.TaskError;
import common.TaskStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import response.CaptchaResponse;
import response.SessionResponse;

import task.CaptchaTask;
import task.ParseV1Task;
import task.ParseV2Task;
import task.SearchV1Task;
import task.SearchV2Task;
import task.SessionTask;
import task.TaskCallback;
import task.TaskRunner;

public class TicketHelper {
    /**
     * Session cookies: replaced in full when a session arrives, merged with captcha-response
     * cookies, and sent with v1 searches.
     */
    private final Map<String, String> cookies = new HashMap<>();
    private final TaskCallback<List<Ticket>, TaskStatus, TaskError> callback;
    private final String version;
    private String sessionToken, challengeId, activeKey, captchaSeed, captchaSalt, captchaNonce, captchaPepper, siteKey, appId, apiKey;
    private z_2 httpClient;
    private boolean stopped;

    static {
        // The native library must be loaded before getConfig, which the constructor calls through
        // loadConfig, can run.
        System.loadLibrary("openssl");
    }

    public TicketHelper (Context context, String apiVersion, TaskCallback<List<Ticket>, TaskStatus, TaskError> callback) {
        version = apiVersion;
        this.callback = callback;
        loadConfig(context);
    }

    /**
     * errorMode has no effect here: every error goes through notifyError, so it is dropped unless
     * the key is the active one and the helper is not stopped.
     */
    private void reportError(String key, ErrorMode errorMode, TaskError error) {
        notifyError(key, error);
    }

    private void searchWithCaptchaV1(String key, String captchaCode) {
        // Checking the flag before the task starts means a stop() that comes between captcha entry
        // and search sends no request.
        if (stopped) return;
        notifyStatus(key, TaskStatus.SEARCHING);
        TaskCallback callback = new TaskCallback<String, Void, TaskError>() {
            @Override
            public void onError(TaskError error) {
                reportError(key, ErrorMode.DEFAULT, error);
            }

            @Override
            public void onSuccess(String content) {
                parseV1Results(key, content);
            }
        };
        new TaskRunner().execute(
                new SearchV1Task(getHttpClient(), cookies, appId, challengeId, key, sessionToken, captchaCode),
                callback
        );
    }

    private void searchWithCaptchaV2(String key, String captchaCode) {
        if (stopped) return;
        notifyStatus(key, TaskStatus.SEARCHING);
        TaskCallback callback = new TaskCallback<String, Void, TaskError>() {
            @Override
            public void onError(TaskError error) {
                reportError(key, ErrorMode.DEFAULT, error);
            }

            @Override
            public void onSuccess(String content) {
                parseV2Results(key, content);
            }
        };

        new TaskRunner().execute(
                new SearchV2Task(getHttpClient(), apiKey, key), callback
        );
    }

    /**
     * Builds the client once and reuses it for every task, so all requests share one
     * configuration, including the 10,000 ms (10 s) duration passed to b.
     */
    private z_2 getHttpClient() {
        if (httpClient == null) {
            httpClient = new z_2.a_2()
                    .b(10000, TimeUnit.MILLISECONDS)
                    .H(false)
                    .c(true)
                    .a();
        }
        return httpClient;
    }

    private void loadConfig(Context context) {
        // Entries 0 and 1 are the key material. Entries 4 and 7 to 13 are values encrypted under
        // that key, and the other entries are not read here.
        String[] config = getConfig();
        String key = config[0], iv = config[1];

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            // loadConfig runs from the constructor before any search, so activeKey is still null.
            // This is why it calls the callback directly instead of going through notifyError.
            callback.onError(new TaskError(TaskStatus.APP_ERROR, "Initialization failed"));
        } else {
            try {
                SecretKey aesKey = CryptoUtils.createKey(key, iv);
                appId = CryptoUtils.decrypt(config[4], aesKey);
                apiKey = CryptoUtils.decrypt(config[13], aesKey);
                siteKey = CryptoUtils.decrypt(config[7], aesKey);
                captchaSeed = CryptoUtils.decrypt(config[11], aesKey);
                captchaSalt = CryptoUtils.decrypt(config[8], aesKey);
                captchaNonce = CryptoUtils.decrypt(config[9], aesKey);
                captchaPepper = CryptoUtils.decrypt(config[10], aesKey);
                challengeId = CryptoUtils.decrypt(config[12], aesKey);
            } catch (Exception e) {
                // On failure the error is only logged, and every field not yet decrypted stays
                // null.
                Logger.error("Decrypt failed", e);
            }
        }
    }

    private void fetchCaptcha(String key) {
        // These two status calls are made back to back, so a listener sees INITIALIZING and then
        // CAPTCHA_LOADING before the session task even starts.
        notifyStatus(key, TaskStatus.INITIALIZING);
        TaskCallback callback = new TaskCallback<SessionResponse, Void, TaskError>() {
            @Override
            public void onError(TaskError error) {
                reportError(key, ErrorMode.DEFAULT, error);
            }

            @Override
            public void onSuccess(SessionResponse session) {
                sessionToken = session.token;
                cookies.clear();
                cookies.putAll(session.cookies);
                // This overwrites the challengeId decrypted from config, so later captcha and v1
                // search requests use the id issued by the server.
                challengeId = session.challengeId;
                fetchSession(key);
            }
        };

        notifyStatus(key, TaskStatus.CAPTCHA_LOADING);
        new TaskRunner().execute(
            new SessionTask(
                getHttpClient(),
                siteKey,
                challengeId,
                captchaSalt
            ), callback
        );
    }

    // True when a search can run without setting up a session first
    private boolean needsCaptcha() {
        // && binds tighter than ||. Example: with version "v1" and sessionToken null, this gives
        // false || (false && …) = false, so search sets up a session. With "v2" it returns true
        // whatever the session state.
        return  !version.equals("v1") ||
                !TextUtils.isEmpty(sessionToken) &&
                        !TextUtils.isEmpty(challengeId);
    }

    private void fetchSession(String key) {
        if (stopped) return;
        TaskCallback callback = new TaskCallback<CaptchaResponse, Void, TaskError>() {
            @Override
            public void onSuccess(CaptchaResponse verification) {
                // Cookies are merged rather than replaced, so the cookies from the session step
                // are kept for the later v1 search.
                cookies.putAll(verification.cookies);
                // The captcha image goes out through the error path. The caller shows it and then
                // calls search with the solved code.
                notifyError(key, new CaptchaError(verification.image));
            }
        };
        new TaskRunner().execute(
            new CaptchaTask(
                getHttpClient(),
                cookies,
                captchaSeed,
                challengeId
            ), callback
        );
    }

    private void parseV1Results(String key, String response) {
        if (stopped) return;
        if (TextUtils.isEmpty(response)) {
            reportError(key, ErrorMode.DEFAULT, new TaskError(TaskStatus.ERROR, "No response received"));
        } else {
            notifyStatus(key, TaskStatus.PARSING);
            TaskCallback callback = new TaskCallback<List<Ticket>, Void, TaskError>() {
                @Override
                public void onError(TaskError error) {
                    reportError(key, ErrorMode.DEFAULT, error);
                }

                @Override
                public void onSuccess(List<Ticket> result) {
                    notifyResults(key, result);
                }
            };
            // Parsing runs as its own background task, so the response text is not processed
            // inside the search task's callback.
            new TaskRunner().execute(new ParseV1Task(
                    response
            ), callback);
        }
    }

    private void parseV2Results(String key, String response) {
        if (stopped) return;
        if (TextUtils.isEmpty(response)) {
            reportError(key, ErrorMode.DEFAULT, new TaskError(TaskStatus.ERROR, "No response received"));
        } else {
            notifyStatus(key, TaskStatus.PARSING);
            TaskCallback callback = new TaskCallback<List<Ticket>, Void, TaskError>() {
                @Override
                public void onError(TaskError error) {
                    reportError(key, ErrorMode.DEFAULT, error);
                }

                @Override
                public void onSuccess(List<Ticket> result) {
                    notifyResults(key, result);
                }
            };
            new TaskRunner().execute(new ParseV2Task(
                    key, response
            ), callback);
        }
    }

    private void notifyError(String key, TaskError e) {
        // A null activeKey lets notifications through, for example from requestCaptcha before any
        // search has run. Keys are compared without regard to case.
        if (callback != null && !stopped)
            if (activeKey == null || activeKey.equalsIgnoreCase(key)) callback.onError(e);
    }

    private void notifyResults(String key, List<Ticket> items) {
        // Unlike the other notifiers, this one has no null check on activeKey. Results only arrive
        // after search, which sets activeKey first.
        if (callback != null && !stopped && activeKey.equalsIgnoreCase(key))
            callback.onSuccess(items);
    }

    private void notifyStatus(String key, TaskStatus status) {
        if (callback != null && !stopped)
            if (activeKey == null || activeKey.equalsIgnoreCase(key)) callback.onStatus(status);
    }

    /**
     * Every shown call passes DEFAULT, and reportError handles all modes the same way.
     */
    enum ErrorMode {
        DEFAULT,
        DIGITAB,
        DIGITAB_V2
    }

    public native String[] getConfig();

    public void stop() {
        // Tasks already running still complete, but their callbacks either return early or have
        // their notifications suppressed. The next search clears the flag.
        stopped = true;
    }

    public void reset() {
        cookies.clear();
        // Clearing the token makes needsCaptcha false under "v1", so the next search or
        // requestCaptcha builds a new session. challengeId is kept.
        sessionToken = null;
    }

    /**
     * Unlike search, this neither clears stopped nor changes activeKey. Under "v1" with a live
     * session it reports CAPTCHA_REQUIRED with an empty message, and under other versions it only
     * reports RESET.
     */
    public void requestCaptcha(String key) {
        if (!needsCaptcha()) {
            fetchCaptcha(key);
        } else if (version.equals("v1")) {
            notifyError(key, new TaskError(TaskStatus.CAPTCHA_REQUIRED, ""));
        } else {
            notifyStatus(key, TaskStatus.RESET);
        }
    }

    public void search(String key, String captchaCode) {
        stopped = false;
        // This must be set before any task starts, because every later notification for this run
        // is checked against it, and a later search with a different key silences results from
        // earlier runs.
        activeKey = key;
        if (!needsCaptcha()) {
            fetchCaptcha(key);
        } else if (version.equals("v1")) {
            searchWithCaptchaV1(key, captchaCode);
        } else {
            searchWithCaptchaV2(key, captchaCode);
        }
    }
}
