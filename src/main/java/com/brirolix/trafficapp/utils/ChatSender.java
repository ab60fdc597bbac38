/*
 * Sends a chat prompt to the backend's /chat endpoint and passes the resulting ChatReply, or the
 * final ApiException, to the caller's callback. Each attempt first calls ApiHelper.authenticate,
 * then runs a MessageTask carrying the prompt, the history flag and the supported actions. A
 * RATE_LIMITED reply is retried after a growing delay at most twice, and an UNAUTHORIZED reply
 * clears the stored access token before the failure is reported. The Context is held weakly; if it
 * has been collected, the attempt fails with INVALID_CONTEXT.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.os.Handler;

import com.brirolix.trafficapp.utils.tasks.MessageTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import models.ChatReply;
import okhttp3.OkHttpClient;

public class ChatSender {
    private final ResultCallbacks callback;
    /**
     * Sent unchanged as the supportedActions request parameter.
     */
    private final Set actions;
    /**
     * Weak, so a pending send does not keep the Context alive.
     */
    private final WeakReference<Context> contextRef;

    public ChatSender(Context context, Set supportedActions, ResultCallbacks callback) {
        this.callback = callback;
        this.actions = supportedActions;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Delay grows linearly: attempt 0 waits 2000 ms and attempt 1 waits 4000 ms.
     */
    private int computeBackoff(int attempt) {
        return 2000 * (attempt + 1);
    }

    /**
     * A retry goes back through authenticate, so it uses a fresh or refreshed token.
     */
    private void retryChat(String prompt, boolean ignoreHistory, int attempt) {
        sendWithContext(prompt, ignoreHistory, attempt + 1);
    }

    private void onSendFailure(String prompt, boolean ignoreHistory, int attempt, ApiException e) {
        handleError(prompt, ignoreHistory, attempt, e);
    }

    private void onTokenReceived(String prompt, boolean ignoreHistory, int attempt, String token) {
        sendChat(prompt, ignoreHistory, attempt);
    }

    /**
     * The single exit for all failures; each one is logged and reported before the callback hears
     * of it.
     */
    private void onFailure(ApiException e) {
        TrafficLogger.logErrorAndReport("Error sending message", e);
        callback.notifyFailure(e);
    }

    private void onSuccess(ChatReply response) {
        callback.notifySuccess(response);
    }

    private void handleError(String prompt, boolean ignoreHistory, int attempt, ApiException e) {
        // Attempts 0 and 1 schedule a retry, and attempt 2 fails, so a prompt is sent at most
        // three times. new Handler() posts on the looper of the thread that delivers the failure.
        if (e.getErrorCode() == ErrorCode.RATE_LIMITED && attempt < 2) {
            new Handler().postDelayed(() -> retryChat(prompt, ignoreHistory, attempt), computeBackoff(attempt));
        } else {
            // Clearing the token makes the next send's authenticate refresh it instead of reusing
            // the rejected one.
            if (e.getErrorCode() == ErrorCode.UNAUTHORIZED) {
                Context context = contextRef.get();
                if (context != null)
                    ApiHelper.getInstance().clearAccessToken(context);
            }

            onFailure(e);
        }
    }

    private void sendChat(String prompt, boolean ignoreHistory, int attempt) {
        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                resp -> onSuccess((ChatReply) resp),
                e -> onSendFailure(prompt, ignoreHistory, attempt, (ApiException) e)
        );
        String endpoint = ApiHelper.getInstance().getBaseUrl() + "/chat";
        OkHttpClient client = ApiHelper.getInstance().getHttpClient();
        Map<String, Object> params = MapFactory.mapOf(
                "prompt", prompt,
                "ignoreHistory", ignoreHistory,
                "supportedActions", actions
        );
        new TaskRunner().execute(
                new MessageTask(client, endpoint, params, ChatReply.class),
                cb
        );
    }

    private void sendWithContext(String prompt, boolean ignoreHistory, int attempt) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            onFailure(new ApiException(ErrorCode.INVALID_CONTEXT));
            return;
        }

        // Authentication failures are not retried and go straight to onFailure.
        ApiHelper.getInstance().authenticate(ctx,
                ResultCallbacks.forSuccessAndFailure(
                        token -> onTokenReceived(prompt, ignoreHistory, attempt, (String) token),
                        e -> onFailure((ApiException) e)
                ));
    }

    public void send(String prompt, boolean ignoreHistory) {
        sendWithContext(prompt, ignoreHistory, 0);
    }
}
