/*
 * Exercises the app's notification sources directly. TicketSearchWorker and
 * ReminderNotificationWorker are built and run in the test rather than scheduled through
 * WorkManager. The messaging service receives a broadcast data message, and a fine deep link is
 * resolved to LandingActivity. Posted notifications are read from the shadow NotificationManager.
 * The weekly search depends on the number saved under the NI_param keys and on manual_search_date,
 * which decides whether the tickets it finds count as new.
 */
package com.brirolix.trafficapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brirolix.trafficapp.fcm.TrafficMessagingService;
import com.brirolix.trafficapp.scheduler.ReminderNotificationWorker;
import com.brirolix.trafficapp.scheduler.TicketSearchWorker;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RemoteConfigHelper.initRemoteConfig(app);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /** What WorkManager hands a worker it starts; the workers are built here as it builds them. */
    private static WorkerParameters params() {
        // Runnable::run as the executor runs any task handed to it on the calling thread. The null
        // trailing arguments mean the workers get none of those collaborators.
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
    }

    private ListenableWorker.Result searchWeekly() throws Exception {
        // startWork returns a future; waitFor polls until it is done, so the get below does not
        // block.
        ListenableFuture<ListenableWorker.Result> result = new TicketSearchWorker(app, params()).startWork();
        TicketActivityTest.waitFor(result::isDone);
        return result.get();
    }

    @Test
    public void weeklySearchNotifiesOfTicketsNewerThanLastSearch() throws Exception {
        stubs.StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // the number the last search saved
        PrefsHelper.putString(app, "NI_param1", "KA");
        PrefsHelper.putString(app, "NI_param2", "01");
        PrefsHelper.putString(app, "NI_param3", "AB");
        PrefsHelper.putString(app, "NI_param4", "1234");
        // tickets no newer than the last manual search are not news
        PrefsHelper.putDate(app, "manual_search_date", new Date());
        // Succeeds without posting anything, because no ticket is newer than now.
        assertEquals(ListenableWorker.Result.success(), searchWeekly());
        assertEquals(0, notifications.size());

        // Date(0) is the epoch, so every ticket found counts as newer and a notification is
        // posted.
        PrefsHelper.putDate(app, "manual_search_date", new Date(0));
        assertEquals(ListenableWorker.Result.success(), searchWeekly());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.new_violations_title), shadowOf(posted).getContentTitle());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LandingActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping opens LandingActivity with a fine link whose query carries the four saved parts
        // of the number.
        assertEquals("trafficapp://links.example/fine?state=KA&rto=01&prefix=AB&number=1234", tap.getDataString());
    }

    @Test
    public void reminderPostsRemoteTitleAndContent() {
        // doWork is called directly and returns its result on this thread.
        assertEquals(ListenableWorker.Result.success(), new ReminderNotificationWorker(app, params()).doWork());

        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(RemoteConfigHelper.getRemoteString(app, "reminder_notification_title"), shadowOf(posted).getContentTitle());
        assertEquals(RemoteConfigHelper.getRemoteString(app, "reminder_notification_content"), shadowOf(posted).getContentText());
    }

    @Test
    public void pushMessagePostsAndNewTokenIsStored() throws Exception {
        // as Android does, binding to the messaging event reaches the service's own binder
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // setupService creates the service and runs its onCreate.
        TrafficMessagingService service = Robolectric.setupService(TrafficMessagingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event,
                new ComponentName(app, TrafficMessagingService.class), service.onBind(event));
        // a data message, delivered as Play services delivers it
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Your fine is due"));
        // The broadcast is handled asynchronously, so the test polls until a notification appears.
        TicketActivityTest.waitFor(() -> notifications.size() > 0);
        // Called directly rather than through a broadcast; the token must end up stored under
        // "gcm_token".
        service.onNewToken("token-1");

        assertEquals("Your fine is due", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
        assertEquals("token-1", PrefsHelper.getString(app, "gcm_token"));
    }

    @Test
    public void fineLinkOpensTicketScreenForThatNumber() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("trafficapp://links.example/fine?state=KA&rto=01&prefix=AB&number=1234"));
        // The link resolves through the manifest's intent filters to LandingActivity.
        assertEquals(LandingActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, link).setup().get();
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), started.getComponent().getClassName());
        // The link's data is passed on unchanged, and the landing screen finishes itself so that
        // back does not return to it.
        assertEquals(link.getData(), started.getData());
        assertTrue(landing.isFinishing());
    }
}
