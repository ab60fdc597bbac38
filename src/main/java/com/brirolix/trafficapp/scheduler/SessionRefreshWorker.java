/*
 * Background worker that refreshes the session. It clears the stored access token, asks ApiHelper
 * to authenticate again, and finishes when the authentication callback reports back. Success and
 * failure each log an analytics event before setting the worker's result.
 */
package com.brirolix.trafficapp.scheduler;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ApiHelper;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

public class SessionRefreshWorker extends ListenableWorker {

    public SessionRefreshWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        // The future stays pending until one of the callbacks calls the completer; the returned
        // string only labels the future for debugging.
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Login again to refresh access token
            ApiHelper.getInstance().clearAccessToken(getApplicationContext());
            // Callback values arrive as Object and are cast to the types this worker expects.
            ApiHelper.getInstance().authenticate(
                    getApplicationContext(),
                    ResultCallbacks.forSuccessAndFailure(
                            result -> onRefreshSuccess(completer, (String) result),
                            error -> onRefreshFailure(completer, (ApiException) error)
                    )
            );

            return "SessionRefreshWorker";
        });
    }

    private void onRefreshSuccess(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, String token) {
        Analytics.logEvent(getApplicationContext(), "session_refresh_success");
        completer.set(ListenableWorker.Result.success());
    }

    private void onRefreshFailure(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, ApiException error) {
        Analytics.logEvent(getApplicationContext(), "session_refresh_failure");
        // Result.failure is used rather than retry, so WorkManager does not back off and rerun
        // this attempt.
        completer.set(ListenableWorker.Result.failure());
    }
}
