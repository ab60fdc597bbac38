/*
 * Runs at most one image fetch per ticket number and delivers only the result for the most
 * recently requested ticket, and only while the lifecycle owner is started. loadImage records the
 * pending key and returns an already known reference at once. Otherwise it registers one callback
 * pair per number and hands it to the caller's fetch function. The completion handlers clear the
 * entry and drop results that are stale or arrive while stopped.
 */
package com.brirolix.trafficapp.ui;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader implements DefaultLifecycleObserver {

    /**
     * Maps a ticket number to the callbacks of its in-flight fetch; a present key means a fetch is
     * running.
     */
    private final Map loading;
    /**
     * Number of the latest ticket requested; completions for any other number are dropped.
     */
    private String pendingKey;
    private boolean stopped;

    public ImageLoader(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
        loading = new HashMap();
    }

    private void onImageLoaded(Ticket ticket,
                               ResultCallbacks callbacks, String reference) {
        // Cleared first, so a later request for this number can start a new fetch even when this
        // result is dropped.
        loading.remove(ticket.number);
        // Stored on the ticket even when the result is not delivered, so the next loadImage for
        // this ticket returns it without fetching.
        ticket.reference = reference;
        if (stopped || !ticket.number.equals(pendingKey)) {
            return;
        }
        // A null or empty path counts as a failure.
        if (TextUtils.isEmpty(ticket.reference)) {
            callbacks.notifyFailure(
                    new SearchException(SearchState.ERROR, "Image not found"));
        } else {
            callbacks.notifySuccess(ticket);
        }
    }

    private void onImageFailed(Ticket ticket, ResultCallbacks callbacks,
                               SearchException error) {
        loading.remove(ticket.number);
        if (stopped || !ticket.number.equals(pendingKey)) {
            return;
        }
        callbacks.notifyFailure(error);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        stopped = false;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stopped = true;
    }

    public void loadImage(Ticket ticket, Consumer<ResultCallbacks> fetchImage, ResultCallbacks callbacks) {
        // Set before any early return, so even a request answered from the stored reference makes
        // this ticket the current one.
        pendingKey = ticket.number;

        if (!TextUtils.isEmpty(ticket.reference)) {
            callbacks.notifySuccess(ticket);
            return;
        }

        // A repeat request while a fetch runs adds nothing, and its callbacks are not registered.
        // For example, loading A with cb1 and then A with cb2 sends A's result to cb1 only.
        if (loading.containsKey(ticket.number)) {
            return;
        }

        loading.put(ticket.number, ResultCallbacks.forSuccessAndFailure(path -> {
                    onImageLoaded(ticket, callbacks, (String) path);
                },
                error -> {
                    onImageFailed(ticket, callbacks, (SearchException) error);
                }));

        // The fetch function gets the stored pair and must complete it. Until it does, the number
        // stays in loading and further requests for it return here.
        fetchImage.accept((ResultCallbacks) loading.get(ticket.number));
    }
}
