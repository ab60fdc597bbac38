/*
 * Runs as a scheduled JobService that checks search results for tickets newer than the last manual
 * search. handleSearchResults sorts the tickets, counts the leading ones dated after the stored
 * "manual_search_date" and, if any, posts a plural notification. It then reschedules the next run
 * and finishes the job without retry. searchHandler pairs the result and error handlers, and
 * handleSearchError finishes the job asking the scheduler to retry.
 */
package com.brirolix.trafficapp.scheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.SearchException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import scheduling.SearchScheduler;

import helpers.NotificationHelper;
import helpers.PreferenceHelper;

import callbacks.ResultCallback;

public class ScheduledSearchService extends JobService {
    private JobParameters jobParameters;
    private final ResultCallback<List<Ticket>, Void, SearchException> searchHandler = ResultCallback.create(this::handleSearchResults, this::handleSearchError);

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    private void handleSearchResults(List<Ticket> tickets) {
        if (!tickets.isEmpty()) {
            Date lastResult = PreferenceHelper.getDate(this, "manual_search_date");
            Collections.sort(tickets);

            // Count the leading tickets that are newer than the last manual search
            int newViolations = 0;
            // The early break counts correctly only if Ticket's natural order puts newer dates
            // first: sorted times t5, t3, t1 against a last search at t2 give 2.
            for (Ticket ticket : tickets) {
                if (ticket.getDate().compareTo(lastResult) > 0) {
                    ++newViolations;
                } else {
                    break;
                }
            }

            if (newViolations > 0) {
                notifyNewViolations(newViolations);
            }
        }

        // Reached for empty and non-empty lists alike, so a search finding nothing still schedules
        // the next one.
        SearchScheduler.reschedule(this);

        jobFinished(jobParameters, false);
    }

    private void handleSearchError(SearchException error) {
        // Passing true asks JobScheduler to retry with its backoff; this path does not call
        // SearchScheduler.reschedule.
        jobFinished(jobParameters, true);
    }

    private void notifyNewViolations(int count) {
        // count is both the plural selector and the format argument, so 3 picks the plural form
        // for three and inserts "3".
        String message = getResources().getQuantityString(R.plurals.new_violations, count, count);
        NotificationHelper.showNotification(this, message);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        throw null;
    }
}
