/*
 * Background worker that posts one reminder notification whose title and text come from remote
 * config strings. On Android O and later it first registers the "reminder_channel" channel. The
 * builder must use that same id for the notification to be posted on it.
 */
package com.brirolix.trafficapp.scheduler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;

import compat.NotificationChannels;

public class ReminderNotificationWorker extends Worker {

    public ReminderNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "reminder_channel";
            String channelName = "Reminders";
            NotificationChannel channel = NotificationChannels.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Registering a channel that already exists adds no second channel, so repeating this
            // on each run leaves a single channel.
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), "reminder_channel")
                        .setContentTitle(RemoteConfigHelper.getRemoteString(getApplicationContext(), "reminder_notification_title"))
                        .setContentText(RemoteConfigHelper.getRemoteString(getApplicationContext(), "reminder_notification_content"))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setAutoCancel(true);

        // With the fixed id 1, each run replaces any earlier notification this app posted with id
        // 1 instead of adding another.
        notificationManager.notify(1, builder.build());
        return ListenableWorker.Result.success();
    }
}
