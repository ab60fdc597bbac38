/*
 * Wraps Firebase Remote Config. initRemoteConfig sets up Firebase, the XML defaults and a
 * background fetch, and the getters read whatever values are active when they are called.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brirolix.trafficapp.R;

public abstract class RemoteConfigHelper {

    public static boolean getRemoteBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static String getRemoteString(Context context, String key) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        // A value such as "@string/promo" is resolved as the string resource named promo;
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        if (value.startsWith("@string/")) {
            Resources resources = context.getResources();
            String resourceName = value.replace("@string/", "");
            int resId = resources.getIdentifier(resourceName, "string", context.getPackageName());
            return context.getString(resId);
        }
        return value;
    }

    public static String getRawRemoteString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static void initRemoteConfig(Context context) {
        FirebaseApp.initializeApp(context);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Activating first applies values fetched in an earlier session before the new fetch
        // returns.
        remoteConfig.activate();
        long cacheHours = 1;
        // 1 hour times 60 times 60 gives 3600 seconds between real fetches; calls within that
        // window use cached values.
        long cacheExpiration = cacheHours * 60 * 60;
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                TrafficLogger.logErrorAndReport("Remote config fetch failed", task.getException());
            }
        });
    }
}
