/*
 * Receives Firebase Cloud Messaging pushes: each message's data payload is logged, and a
 * notification is shown only when that payload has a "message" key. A refreshed registration token
 * is saved to preferences under "gcm_token".
 */
package com.brirolix.trafficapp.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brirolix.trafficapp.utils.NotificationHelper;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.TrafficLogger;

import java.util.Map;

public class TrafficMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        TrafficLogger.logInfo(data.toString());

        if (data.containsKey("message")) {
            NotificationHelper.showNotification(this, data.get("message"));
        }
    }

    @Override
    public void onNewToken(String token) {
        PrefsHelper.putString(this, "gcm_token", token);
    }
}
