/*
 * Wraps the NotificationChannel constructor; the class is marked for API 26 and up, where channels
 * exist.
 */
package compat;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Makes notification channels, which exist only from Android O on.
 */
@RequiresApi(Build.VERSION_CODES.O)
public abstract class NotificationChannels {
    /**
     * Only builds the channel; registering it with the notification manager is left to the caller.
     */
    public static NotificationChannel create(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
