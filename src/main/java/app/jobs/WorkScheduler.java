/*
 * Schedules two periodic WorkManager jobs under unique names and stores a version number in
 * preferences for each one. The ticket search job is replaced on every call. The session refresh
 * job is replaced only when the stored version is lower than the current constant; otherwise the
 * existing schedule stays.
 */
package app.jobs;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.brirolix.trafficapp.scheduler.SessionRefreshWorker;
import com.brirolix.trafficapp.scheduler.TicketSearchWorker;
import com.brirolix.trafficapp.utils.PrefsHelper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class WorkScheduler {

    public static final int TICKET_SEARCH_TASK_VERSION = 1;

    public static void scheduleTicketSearch(Context context) {
        // Repeats every seven days, and no flex interval is given.
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(
                        TicketSearchWorker.class,
                        7, TimeUnit.DAYS).build();

        // CANCEL_AND_REENQUEUE cancels any work already queued as "ticketSearch" and enqueues this
        // request, so each call restarts the seven-day period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "ticketSearch", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request);

      // The version is saved, but this method does not read it before enqueuing.
      PrefsHelper.putInt(context, "ticket_search_task_version", TICKET_SEARCH_TASK_VERSION);
    }

    public static final int SESSION_REFRESH_TASK_VERSION = 2;

    public static void scheduleSessionRefresh(Context context) {
        // flex interval is picked at random between 1 and 15 days
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(
                        SessionRefreshWorker.class,
                        30, TimeUnit.DAYS,
                        new Random().nextInt(15) + 1, TimeUnit.DAYS)
                        .build();

        // performs version control

        int savedVersion = PrefsHelper.getInt(context, "session_refresh_task_version");

        // With a stored 1 against the constant 2, the result is UPDATE, which applies the new
        // request and its freshly drawn flex to the existing work. With a stored 2, the result is
        // KEEP, the current schedule stays and the request built above is discarded.
        ExistingPeriodicWorkPolicy policy = savedVersion < SESSION_REFRESH_TASK_VERSION ?
                ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP;

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "sessionRefresh", policy, request
        );

        // Writing the current version makes later calls choose KEEP until the constant is raised.
        PrefsHelper.putInt(context, "session_refresh_task_version", SESSION_REFRESH_TASK_VERSION);
    }
}
