// Stand-in for the Google Mobile Ads SDK's MobileAds entry point: initialisation completes on the
// main thread and reports the one (stand-in) adapter with the time it took.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        AdRequest.deliver(() -> {
            int latency = (int) (SystemClock.elapsedRealtime() - start);
            AdapterStatus status = new AdapterStatus() {
                @Override
                public String getDescription() {
                    return "Placeholder ads of " + context.getPackageName();
                }

                @Override
                public int getLatency() {
                    return latency;
                }
            };
            listener.onInitializationComplete(
                    () -> Collections.singletonMap(MobileAds.class.getName(), status));
        });
    }
}
