/*
 * Posts app notifications on a single default channel and asks for the notification permission.
 * The channel is created lazily the first time a notification is shown, and its id is cached in a
 * static field so later calls skip creation. Notifications reuse id 1 and a PendingIntent with
 * request code 0, so each new one replaces the previous one and its tap target. Tapping opens
 * LandingActivity with the given URI as data.
 */
package com.brirolix.trafficapp.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.brirolix.trafficapp.LandingActivity;
import com.brirolix.trafficapp.R;

public abstract class NotificationHelper {
    /**
     * Cached channel id; empty until getChannelId first runs, then shared by every notification
     * for the life of the process.
     */
    private static String channelId;

    public static String createNotificationChannel(Context context) {
        String channelId = "APP_DEFAULT";
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Re-creating an existing channel id does not duplicate the channel; the system only
        // updates its name.
        NotificationChannelCompat.Builder notificationChannel = new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.default_notification_channel));
        notificationManager.createNotificationChannel(notificationChannel.build());
        return channelId;
    }

    public static void requestNotificationPermission(AppCompatActivity activity) {
        // Either condition is enough to skip the request, so a user who has notifications enabled
        // is never prompted.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled() || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The system reports true here after an earlier denial, so the rationale is shown before
        // asking again; otherwise the system prompt appears directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
            showPermissionRationale(activity);
        } else {
            requestPermission(activity);
        }
    }

    private static String getChannelId(Context context) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = createNotificationChannel(context);
        }
        return channelId;
    }

    private static void requestPermission(AppCompatActivity activity) {
        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
    }

    public static void showNotification(Context context, String body) {
        String title = context.getString(R.string.app_name);
        showNotificationWithUri(context, title, body, null);
    }

    public static void showNotificationWithUri(Context context, String title, String body,
                                               Uri uri) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, getChannelId(context))
                .setColor(ResourcesCompat.getColor(context.getResources(), R.color.primary, null))
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        // With a null uri the intent carries no data and simply opens LandingActivity.
        Intent intent = new Intent("android.intent.action.VIEW", uri, context, LandingActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
        // FLAG_UPDATE_CURRENT overwrites the stored intent data with this one each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
                        | PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification.build());
        } catch (NullPointerException npe) {

        }
    }

    private static void showPermissionRationale(AppCompatActivity activity) {
        // A finishing activity cannot show a dialog, so in that case neither the rationale nor the
        // permission request happens.
        if (activity.isFinishing()) {
            TrafficLogger.logWarning("Activity is finishing, dialog cannot be displayed");
            return;
        }

        // The positive button needs no listener because clicking it dismisses the dialog, and the
        // dismiss listener then makes the system request; any other dismissal also leads to the
        // request.
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.notification_permission_rationale_title)
                .setMessage(R.string.notification_permission_rationale)
                .setPositiveButton(R.string.proceed, null)
                .setOnDismissListener((dialog) -> NotificationHelper.requestPermission(activity))
                .show();
    }
}
