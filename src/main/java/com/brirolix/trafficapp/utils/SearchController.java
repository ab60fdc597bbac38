/*
 * Runs a VehicleDetailsTask for a vehicle query and forwards its progress, result and failure to
 * one caller callback, dropping anything that no longer applies. Each search replaces the current
 * query and clears cancellation. Callbacks from a task are passed on only while not cancelled and
 * only if their query matches the current one ignoring case, so results from an earlier search are
 * discarded.
 */
package com.brirolix.trafficapp.utils;

import com.brirolix.trafficapp.utils.tasks.VehicleDetailsTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.TaskRunner;

import java.util.Map;

public class SearchController {
    private final ResultCallbacks callback;
    private String currentQuery;
    private boolean cancelled;

    public SearchController(ResultCallbacks callback) {
        this.callback = callback;
    }

    private void performSearch(String query) {
        // SEARCHING is sent directly, before the task starts, so it bypasses the cancel and query
        // checks.
        callback.notifyProgress(SearchState.SEARCHING);
        ResultCallbacks taskCallbacks = ResultCallbacks.forAllCallbacks(
                result -> onSearchResult(query, (Map) result),
                state -> onSearchState(query, (SearchState) state),
                exception -> onSearchFailure(query, (SearchException) exception)
        );
        new TaskRunner().execute(new VehicleDetailsTask(query), taskCallbacks);
    }

    private void onSearchResult(String query, Map data) {
        notifyResult(query, data);
    }

    private void onSearchState(String query, SearchState state) {
        notifyState(query, state);
    }

    private void onSearchFailure(String query, SearchException error) {
        notifyFailure(query, error);
    }

    private void notifyFailure(String query, SearchException error) {
        if (callback != null && !cancelled) {
            if (currentQuery == null || currentQuery.equalsIgnoreCase(query)) {
                callback.notifyFailure(error);
            }
        }
    }

    private void notifyResult(String query, Map data) {
        // For example, after search("ab12") then search("CD34"), a late result for ab12 is
        // dropped, while one for "cd34" is delivered.
        if (callback != null && !cancelled && currentQuery.equalsIgnoreCase(query)) {
            callback.notifySuccess(data);
        }
    }

    private void notifyState(String query, SearchState state) {
        if (callback != null && !cancelled) {
            if (currentQuery == null || currentQuery.equalsIgnoreCase(query)) {
                callback.notifyProgress(state);
            }
        }
    }

    public void cancel() {
        // Only silences callbacks until the next search; the running task keeps going.
        cancelled = true;
    }

    public void search(String query) {
        cancelled = false;
        currentQuery = query;
        performSearch(query);
    }
}
