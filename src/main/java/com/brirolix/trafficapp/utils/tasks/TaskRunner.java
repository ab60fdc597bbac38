/*
 * Runs tasks one at a time, in submission order, on a single background thread, then posts each
 * outcome to the main looper. There it calls the failure callback when an error is set and the
 * success callback otherwise.
 */
package com.brirolix.trafficapp.utils.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {
    /**
     * With a single thread, a slow request delays every task queued after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void runAndPost(SearchTask task, ResultCallbacks callbacks) {
        // call() blocks on the executor thread, and the tasks report failures through the result
        // rather than by throwing.
        final TaskResult result = task.call();
        mainHandler.post(() -> {
            if (result.getError() != null) {
                callbacks.notifyFailure(result.getError());
            } else {
                callbacks.notifySuccess(result.getValue());
            }
        });
    }

    public void execute(SearchTask task, ResultCallbacks callbacks) {
        executor.execute(() -> runAndPost(task, callbacks));
    }
}
