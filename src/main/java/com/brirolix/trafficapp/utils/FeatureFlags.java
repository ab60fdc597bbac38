/*
 * Feature switches read from Firebase Remote Config by key on each call, so they reflect whatever
 * values were last activated; isAlwaysEnabled is a fixed true.
 */
package com.brirolix.trafficapp.utils;

public abstract class FeatureFlags {
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isFastagEnabled() {
        return RemoteConfigHelper.getRemoteBoolean("fastag_enabled");
    }

    public static boolean isRcSearchEnabled() {
        return RemoteConfigHelper.getRemoteBoolean("rc_search_enabled");
    }

    public static boolean isChatAssistantEnabled() {
        return RemoteConfigHelper.getRemoteBoolean("chat_assistant_enabled");
    }

    public static boolean isNativeAdEnabled() {
        return RemoteConfigHelper.getRemoteBoolean("native_ad_enabled");
    }
}
