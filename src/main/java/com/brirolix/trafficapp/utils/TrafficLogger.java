/*
 * Logs under the TRAFFIC_TICKETS tag and sends exceptions to Firebase Crashlytics. Logcat output
 * depends on isLoggingEnabled, which returns false, so only the two report methods have any
 * effect, and they send to Crashlytics regardless of that flag.
 */
package com.brirolix.trafficapp.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class TrafficLogger {

    public static void logError(String message) {
        if (isLoggingEnabled()) {
            Log.e("TRAFFIC_TICKETS", message);
        }
    }

    public static void logInfo(String message) {
        if (isLoggingEnabled()) {
            Log.i("TRAFFIC_TICKETS", message);
        }
    }

    public static void logWarning(String message) {
        if (isLoggingEnabled()) {
            Log.w("TRAFFIC_TICKETS", message);
        }
    }

    public static void logWarningAndReport(String message, Throwable ex) {
        if (isLoggingEnabled()) {
            Log.w("TRAFFIC_TICKETS", message, ex);
        }
        logException(ex);
    }

    public static void logErrorAndReport(String message, Throwable ex) {
        if (isLoggingEnabled()) {
            Log.e("TRAFFIC_TICKETS", message, ex);
        }
        logException(ex);
    }

    /**
     * Returning true turns on logcat output without changing Crashlytics reporting.
     */
    private static boolean isLoggingEnabled() {
        return false;
    }

    private static void logException(Throwable ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }
}
