/*
 * Drives a multi-step ticket lookup for one vehicle number and delivers the resulting tickets to
 * the callback given at construction. search runs the subclass's default task to get a
 * SessionState, then the search task for that session, then the list task on the returned page's
 * HTML; each step starts only from the previous step's success callback. The first two steps, and
 * the later digitab and image lookups, go through runWithRetry, which allows one extra attempt;
 * the list step runs once. sessionState is replaced by each step's result and is read by later
 * tasks and by the settled rule. cancel stops steps that have not started and keeps results and
 * errors from the constructor's callback.
 */
package com.brirolix.trafficapp.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.SearchTask;
import com.brirolix.trafficapp.utils.tasks.TaskRunner;
import com.brirolix.trafficapp.utils.tasks.TicketImageTask;
import com.brirolix.trafficapp.utils.tasks.DigitabSearchTask;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.core.util.Supplier;

import model.PageResult;
import model.SessionState;
import okhttp3.OkHttpClient;

public abstract class TicketHelperV2Base {
    /**
     * Built lazily by getOrCreateClient and shared by every task this helper creates.
     */
    private OkHttpClient httpClient;
    /**
     * searchPerformed becomes true once a ticket list arrives, even after cancel, and unlocks
     * fetchDigitabTickets and fetchTicketImage.
     */
    private boolean cancelled, searchPerformed;
    private SessionState sessionState;
    private final ResultCallbacks callback;

    /**
     * Tickets dated after this instant count as settled under the BPS rule in deliverTickets.
     */
    private final static Date cutoffDate = new Date(1640995200000L);

    /**
     * Success results are cast: the search task must yield a PageResult, the list task a List of
     * Ticket, and the default task a SessionState.
     */
    protected abstract SearchTask createSearchTask(OkHttpClient client, SessionState initResult, String vehicleNumber);
    protected abstract SearchTask createListTask(String page);
    protected abstract SearchTask createDefaultTask(OkHttpClient client);

    public TicketHelperV2Base(ResultCallbacks callback) {
        this.callback = callback;
    }

    private void handleSearchFailure(String vehicleNumber, SearchException e) {
        reportSearchError(vehicleNumber, e);
    }

    private SearchTask buildSearchTask(SessionState session, String vehicleNumber) {
        return createSearchTask(getOrCreateClient(), session, vehicleNumber);
    }

    private void handleTicketsLoaded(String vehicleNumber, List tickets) {
        deliverTickets(vehicleNumber, tickets);
    }

    private void handleTicketListFailure(String vehicleNumber, SearchException e) {
        reportSearchError(vehicleNumber, e);
    }

    /**
     * Decrements the remaining tries before running the lookup again.
     */
    private void retryLookup(Supplier<SearchTask> lookup, ResultCallbacks callback, int triesLeft) {
        runWithRetry(lookup, callback, triesLeft - 1);
    }

    /**
     * With triesLeft 1, retryDelay gives 0 ms, the retry runs with 0 tries, and a second failure
     * is reported. Final failures are cast to SearchException, so tasks run through here are
     * expected to fail with that type.
     */
    private void retryOrFail(int triesLeft, Supplier<SearchTask> lookup, ResultCallbacks callback, TrafficException e) {
        if (triesLeft > 0)
            new Handler().postDelayed(() -> retryLookup(lookup, callback, triesLeft), retryDelay(triesLeft));
        else
            callback.notifyFailure((SearchException) e);
    }

    private void startSearch(String vehicleNumber) {
        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                result -> onSessionStarted(vehicleNumber, (SessionState) result),
                e -> onSearchFailed(vehicleNumber, (SearchException) e)
        );
        runWithRetry(this::buildDefaultTask, cb, 1);
    }

    private void performSearch(String vehicleNumber, SessionState session) {
        if (cancelled)
            return;

        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                result -> onSearchResponse(vehicleNumber, (PageResult) result),
                e -> handleSearchFailure(vehicleNumber, (SearchException) e)
        );
        // Builds the task from the same session on each attempt, so a retry repeats the identical
        // request.
        Supplier<SearchTask> lookup = () -> buildSearchTask(session, vehicleNumber);
        runWithRetry(lookup, cb, 1);
    }

    private void fetchTicketList(String vehicleNumber, String page) {
        if (cancelled)
            return;

        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                result -> handleTicketsLoaded(vehicleNumber, (List) result),
                e -> handleTicketListFailure(vehicleNumber, (SearchException) e)
        );
        // This step runs once, with no retry.
        SearchTask task = createListTask(page);
        new TaskRunner().execute(task, cb);
    }

    /**
     * Logs even after cancel but notifies only while the helper is still active.
     */
    private void reportSearchError(String vehicleNumber, SearchException e) {
        TrafficLogger.logErrorAndReport("Error searching ticket for " + vehicleNumber, e);
        if (!cancelled && callback != null)
            callback.notifyFailure(e);
    }

    /**
     * A ticket is settled if it has a reference, or if the session's FineServiceCode is "BPS" and
     * its date is after cutoffDate. With an empty reference and code "BPS", a date after the
     * cutoff gives true, while any other code gives false.
     */
    private void deliverTickets(String vehicleNumber, List<Ticket> tickets) {
        searchPerformed = true;
        if (!cancelled && callback != null) {
            for (Ticket t : tickets) {
                t.settled = !TextUtils.isEmpty(t.reference)
                        || ("BPS".equals(sessionState.formFields.get("FineServiceCode"))
                        && t.getDate() != null && t.getDate().after(cutoffDate));
            }
            callback.notifySuccess(tickets);
        }
    }

    /**
     * Calls lookup on every attempt, so each attempt gets a new task object, and cancel is checked
     * before each one.
     */
    private void runWithRetry(Supplier<SearchTask> lookup, ResultCallbacks callback, int triesLeft) {
        if (cancelled)
            return;

        SearchTask task = lookup.get();
        ResultCallbacks cb = ResultCallbacks.forSuccessAndFailure(
                callback::notifySuccess,
                e -> retryOrFail(triesLeft, lookup, callback, (TrafficException) e)
        );
        new TaskRunner().execute(task, cb);
    }

    public void search(String vehicleNumber) {
        startSearch(vehicleNumber);
    }

    public void cancel() {
        cancelled = true;
    }

    public void fetchDigitabTickets(String vehicleNumber, ResultCallbacks callback) {
        // Both later lookups reuse the session from a completed search, so calling them earlier
        // throws.
        if (!searchPerformed || sessionState == null)
            throw new RuntimeException("Search must be performed first");

        Supplier<SearchTask> lookup = () -> createDigitabTask(vehicleNumber);
        runWithRetry(lookup, callback, 1);
    }

    public void fetchTicketImage(Ticket t, ResultCallbacks callback) {
        if (!searchPerformed || sessionState == null)
            throw new RuntimeException("Search must be performed first");

        runWithRetry(() -> createImageTask(t), callback, 1);
    }

    /**
     * Reads the connect and call timeouts from remote config, defaulting to 15000 and 20000 ms.
     * Redirects and connection retries are turned off, so the tasks receive redirect responses
     * directly.
     */
    private OkHttpClient getOrCreateClient() {
        if (httpClient == null) {
            String json = RemoteConfigHelper.getRawRemoteString("ticket_search_timeout");
            Map<String, Integer> timeoutMap;
            try {
                timeoutMap = new Gson().fromJson(json,
                        new TypeToken<Map<String, Integer>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                timeoutMap = null;
            }

            int conTimeout = MapUtils.getOrDefault(timeoutMap, "connect", 15000);
            int callTimeout = MapUtils.getOrDefault(timeoutMap, "call", 20000);

            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(conTimeout, TimeUnit.MILLISECONDS)
                    .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .followRedirects(false)
                    .addInterceptor(new UserAgentInterceptor())
                    .build();
        }

        return httpClient;
    }


    /**
     * For triesLeft 1 this gives 0 ms; every shown caller starts with 1 try.
     */
    private int retryDelay(int triesLeft) {
        return (1 - triesLeft) * 2000;
    }

    private SearchTask createDigitabTask(String vehicleNumber) {
        return new DigitabSearchTask(getOrCreateClient(), sessionState, vehicleNumber);
    }

    private SearchTask createImageTask(Ticket ticket) {
        return new TicketImageTask(getOrCreateClient(), sessionState, ticket.vehicle, ticket.number);
    }

    /**
     * Keeps the session so the search task and deliverTickets can read it.
     */
    private void onSessionStarted(String vehicleNumber, SessionState result) {
        this.sessionState = result;
        performSearch(vehicleNumber, result);
    }

    private void onSearchFailed(String vehicleNumber, SearchException e) {
        reportSearchError(vehicleNumber, e);
    }

    private SearchTask buildDefaultTask() {
        return createDefaultTask(getOrCreateClient());
    }

    private void onSearchResponse(String vehicleNumber, PageResult page) {
        // Replaces the session with the one from the search page, which is the state the later
        // lookups and the settled rule use.
        this.sessionState = page.state;
        fetchTicketList(vehicleNumber, page.html);
    }
}
