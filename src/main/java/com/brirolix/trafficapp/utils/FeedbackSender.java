/*
 * Posts user feedback to the API's /feedback endpoint, first authenticating through ApiHelper and
 * then running a MessageTask on a TaskRunner. Control moves from submit to requestToken, then
 * onTokenReceived, then sendFeedback. A rate-limited failure loops back to requestToken after a
 * delay, carrying an attempt counter that caps the retries. The context is held weakly, so a
 * context collected before an attempt ends the flow with INVALID_CONTEXT. Every terminal failure
 * goes to Crashlytics and to the caller's callback.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.os.Handler;

import com.brirolix.trafficapp.SingleEntryMap;
import com.brirolix.trafficapp.utils.tasks.MessageTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.TaskRunner;

import java.lang.ref.WeakReference;

import model.FeedbackResponse;

public class FeedbackSender {
    private final ResultCallbacks callback;
    private final WeakReference contextRef;

    public FeedbackSender(Context context, ResultCallbacks callback) {
        this.callback = callback;
        this.contextRef = new WeakReference(context);
    }

    /**
     * Linear backoff: attempt 0 waits 2000 ms and attempt 1 waits 4000 ms.
     */
    private int computeRetryDelay(int attempts) {
        return (attempts + 1) * 2000;
    }

    private void retrySend(String content, int attempts) {
        requestToken(content, attempts + 1);
    }

    private void onSendFailure(String content, int attempts, ApiException error) {
        handleSendError(content, attempts, error);
    }

    private void onTokenReceived(String content, int attempts, String token) {
        sendFeedback(content, attempts);
    }

    private void reportError(ApiException error) {
        TrafficLogger.logErrorAndReport("Error sending feedback", error);
        if (callback != null) callback.notifyFailure(error);
    }

    private void onFeedbackSuccess(FeedbackResponse response) {
        if (callback != null) {
            callback.notifySuccess(response.message);
        }
    }

    private void handleSendError(String content, int attempts, ApiException error) {
        // With attempts starting at 0, a rate-limited send is retried at most twice, so at most
        // three sends happen; on the third rate limit, attempts is 2 and the error is reported.
        // The no-argument Handler binds to the Looper of the thread running this callback, which
        // must have one.
        if (error.getErrorCode() == ErrorCode.RATE_LIMITED && attempts < 2) {
            // Retry after a delay if rate limited
            new Handler().postDelayed(
                    () -> retrySend(content, attempts),
                    computeRetryDelay(attempts)
            );
        } else {
            // Report other errors
            reportError(error);
        }
    }

    private void sendFeedback(String content, int attempts) {
        ResultCallbacks callbacks = ResultCallbacks.forSuccessAndFailure(
                result -> onFeedbackSuccess((FeedbackResponse) result),
                error -> onSendFailure(content, attempts, (ApiException) error)
        );

        String requestUrl = ApiHelper.getInstance().getBaseUrl() + "/feedback";
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.execute(
                new MessageTask(ApiHelper.getInstance().getHttpClient(),
                        requestUrl,
                        SingleEntryMap.of("content", content),
                        FeedbackResponse.class),
                callbacks);
    }

    private void requestToken(String content, int attempts) {
        // Checked on every attempt, including retries, because the retry delay gives the context
        // time to be collected.
        Context context = (Context) contextRef.get();
        if (context == null) {
            reportError(new ApiException(ErrorCode.INVALID_CONTEXT));
            return;
        }

        ApiHelper.getInstance().authenticate(
                context,
                ResultCallbacks.forSuccessAndFailure(
                        result -> onTokenReceived(content, attempts, (String) result),
                        error -> reportError((ApiException) error)
                )
        );
    }

    public void submit(String content) {
        requestToken(content, 0);
    }
}
