/*
 * Background worker that searches tickets for the saved vehicle number and notifies the user when
 * any ticket is dated after the last manual search. startWork gives TicketHelperV2 callbacks that
 * either count new tickets and succeed, or log the error and fail. The returned future completes
 * only from those callbacks. The notification links to a URI built from the four parts of the
 * vehicle number.
 */
package com.brirolix.trafficapp.scheduler;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.NotificationHelper;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.TicketHelperV2;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.widget.VehicleNumberStore;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TicketSearchWorker extends ListenableWorker {

    public TicketSearchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            VehicleNumberStore store = new VehicleNumberStore(getApplicationContext());
            VehicleNumber number = store.load();

            // The search key is the joined upper-case form from VehicleNumber.toString, while the
            // notification URI later uses the separate parts.
            new TicketHelperV2(ResultCallbacks.forAllCallbacks(
                    results -> this.onSearchResult(number, completer, (List<Ticket>) results),
                    progress -> {
                        // Progress updates are not used here
                    },
                    error -> this.onSearchError(completer, (SearchException) error)
            )).search(number.toString());

            return "TicketSearchWorker";
        });
    }

    private void logSearchFailure(SearchException error) {
        TrafficLogger.logErrorAndReport("Scheduled ticket search failed", error);
    }

    private void checkNewTickets(VehicleNumber number, List<Ticket> results) {
        if (!results.isEmpty()) {
            // Sorting orders tickets newest first through Ticket.compareTo; the count below does
            // not depend on that order.
            Collections.sort(results);

            // Get last search date and count new tickets generated
            Date lastSearchDate = PrefsHelper.getDate(getApplicationContext(), "manual_search_date");

            int newTicketsCount = 0;

            // Only tickets with a parsable date strictly after the saved manual search date count.
            // For example, three results with one dated after it and one undated give a count of
            // 1.
            for (Ticket ticket : results) {
                if (ticket.getDate() != null) {
                    if (ticket.getDate().compareTo(lastSearchDate) > 0) {
                        newTicketsCount++;
                    }
                }
            }

            // New tickets were generated since last manual search
            if (newTicketsCount > 0) {
                showNewViolations(number, newTicketsCount);
            }
        }
    }

    private void onSearchResult(VehicleNumber number, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, List<Ticket> results) {
        checkNewTickets(number, results);
        completer.set(ListenableWorker.Result.success());
    }

    private void onSearchError(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, SearchException error) {
        logSearchFailure(error);
        // Errors are logged and reported, and the run ends as a failure rather than a retry.
        completer.set(ListenableWorker.Result.failure());
    }

    private void showNewViolations(VehicleNumber number, int count) {
        String title = getApplicationContext().getString(R.string.new_violations_title);
        // count is passed twice: once to choose the plural form and once as the format argument in
        // the text.
        String content = getApplicationContext().getResources().getQuantityString(R.plurals.new_violations, count, count);

        // Each part fills one query parameter and is inserted as stored, without URL encoding.
        Uri uri = Uri.parse(String.format("trafficapp://links.example/fine?state=%s&rto=%s&prefix=%s&number=%s",
                number.state, number.rto, number.prefix, number.number));

        NotificationHelper.showNotificationWithUri(getApplicationContext(), title, content, uri);
    }
}
