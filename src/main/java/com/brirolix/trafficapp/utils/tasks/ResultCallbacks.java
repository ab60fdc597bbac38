/*
 * Stores up to three optional callbacks for success, progress and failure. The factory methods
 * check the generic types once, when the object is created, but the fields are raw, so the notify
 * methods take any Object. A null callback makes the matching notify method do nothing.
 */
package com.brirolix.trafficapp.utils.tasks;

import androidx.core.util.Consumer;

public class ResultCallbacks<T> {
    /**
     * Because these are raw Consumers, a value of the wrong type shows up only as a
     * ClassCastException inside the consumer.
     */
    private final Consumer onSuccess;
    private final Consumer onProgress;
    private final Consumer onFailure;

    private ResultCallbacks(Consumer onSuccess, Consumer onProgress, Consumer onFailure) {
        this.onSuccess = onSuccess;
        this.onProgress = onProgress;
        this.onFailure = onFailure;
    }

    public static <T, E> ResultCallbacks<T> forSuccessAndFailure(Consumer<T> onSuccess, Consumer<E> onFailure) {
        // Progress is left null, so notifyProgress is a no-op for instances made this way.
        return new ResultCallbacks<>(onSuccess, null, onFailure);
    }

    public static <T, P, E> ResultCallbacks<T> forAllCallbacks(Consumer<T> onSuccess, Consumer<P> onProgress, Consumer<E> onFailure) {
        return new ResultCallbacks<>(onSuccess, onProgress, onFailure);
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
