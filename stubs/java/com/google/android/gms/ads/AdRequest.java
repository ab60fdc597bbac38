// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here). A request is
// answered on this device: it fails as the SDK does for a malformed or empty ad unit id and when
// there is no network; otherwise a placeholder ad is delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdRequest {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /** Returns the error this request meets for the given unit id, or null when it can be filled. */
    static LoadAdError check(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: '" + adUnitId + "'");
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error");
        }
        // Nothing goes over the network, so a well-formed unit id on a connected device is always
        // filled; the SDK can also answer with no fill.
        return null;
    }

    /** Results arrive later on the main thread, as the SDK's do. */
    static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
