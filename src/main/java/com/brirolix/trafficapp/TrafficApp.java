/*
 * Sets up Firebase Analytics, the API helper's access token and OneSignal notifications once per
 * process, before any activity starts. FeatureFlags.isAlwaysEnabled decides whether analytics
 * collection is on.
 */
package com.brirolix.trafficapp;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirolix.trafficapp.utils.ApiHelper;
import com.brirolix.trafficapp.utils.FeatureFlags;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

public class TrafficApp extends Application {

    private FirebaseAnalytics analytics;

    private void initApiHelper() {
        ApiHelper.getInstance().loadAccessToken(this);
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(FeatureFlags.isAlwaysEnabled());
    }

    public FirebaseAnalytics getAnalytics() {
        // Creates the analytics instance lazily if a caller runs before onCreate has set it.
        if (analytics == null) {
            initAnalytics();
        }
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initAnalytics();
        initApiHelper();

        // OneSignal is initialized with the app id string resource before permission is requested.
        // Continue.none() means the permission result is not awaited.
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id));
        OneSignal.getNotifications().requestPermission(false, Continue.none());
    }
}
