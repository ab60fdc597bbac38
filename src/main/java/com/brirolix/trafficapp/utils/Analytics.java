/*
 * Sends Firebase Analytics events through the FirebaseAnalytics instance held by the TrafficApp
 * application object, so every method needs a context whose application is a TrafficApp. Any
 * exception while building or sending an event, including a failed cast, is caught and passed to
 * TrafficLogger.logWarningAndReport. Callers therefore never see a tracking failure.
 */
package com.brirolix.trafficapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirolix.trafficapp.TrafficApp;

import java.util.Map;

public abstract class Analytics {
    public static void logEvent(Context context, String eventName) {
        logEventWithParams(context, eventName, null);
    }
    public static void logScreenView(Activity activity, String screenName) {
        try {
            FirebaseAnalytics analytics = ((TrafficApp) activity.getApplicationContext()).getAnalytics();
            Bundle eventParams = new Bundle();
            // The screen class is the activity's simple class name, so each activity subclass
            // reports its own name.
            eventParams.putString("screen_class", activity.getClass().getSimpleName());
            eventParams.putString("screen_name", screenName);
            analytics.logEvent("screen_view", eventParams);
        } catch (Exception ex) {
            TrafficLogger.logWarningAndReport("Screen tracking failed", ex);
        }
    }
    public static void logEventWithParams(Context context, String eventName, Map params) {
        try {
            FirebaseAnalytics analytics = ((TrafficApp) context.getApplicationContext()).getAnalytics();
            Bundle eventParams = new Bundle();
            if (params != null) {
                // Each key and value is cast to String; a non-String entry throws, and the whole
                // event is dropped and reported rather than sent without that entry.
                for (Object o : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    eventParams.putString((String) entry.getKey(), (String) entry.getValue());
                }
            }
            analytics.logEvent(eventName, eventParams);
        } catch (Exception ex) {
            TrafficLogger.logWarningAndReport("Event tracking failed", ex);
        }
    }
    public static void logCustomEvent(Context context, String category, String action, String label, long value) {
    }
}
