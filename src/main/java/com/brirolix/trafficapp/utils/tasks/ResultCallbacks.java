package com.brirolix.trafficapp.utils.tasks;

import n0.a_2;

/**
 * Holds up to three callbacks; any of them may be null and is then skipped.
 */
public class ResultCallbacks {
    private final a_2 onSuccess;
    private final a_2 onProgress;
    private final a_2 onFailure;

    private ResultCallbacks(a_2 onSuccess, a_2 onProgress, a_2 onFailure) {
        this.onSuccess = onSuccess;
        this.onProgress = onProgress;
        this.onFailure = onFailure;
    }

    /**
     * onProgress stays null, so notifyProgress does nothing for these callbacks.
     */
    public static ResultCallbacks forSuccessAndFailure(a_2 onSuccess, a_2 onFailure) {
        return new ResultCallbacks(onSuccess, null, onFailure);
    }

    public static ResultCallbacks forAllCallbacks(a_2 onSuccess, a_2 onProgress, a_2 onFailure) {
        return new ResultCallbacks(onSuccess, onProgress, onFailure);
    }

    public void notifyFailure(Object value) {
        if (onFailure != null) {
            onFailure.accept(value);
        }
    }

    public void notifySuccess(Object value) {
        if (onSuccess != null) {
            onSuccess.accept(value);
        }
    }

    public void notifyProgress(Object value) {
        if (onProgress != null) {
            onProgress.accept(value);
        }
    }
}
