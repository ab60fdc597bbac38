/*
 * Starts the Google Mobile Ads SDK each time a subclass is created and releases the banner when
 * the activity is destroyed. Initialization is asynchronous. Its callback logs one line per
 * reported adapter, giving the adapter's description and latency. Subclasses must call through to
 * onCreate and onDestroy. A layout that wants its banner released must give it the id adBanner.
 */
package com.brirolix.trafficapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.widget.AdBanner;

import java.util.Locale;
import java.util.Map;

public abstract class AdBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(
                this,
                initializationStatus -> {
                    TrafficLogger.logInfo("MobileAds initialization completed");
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        // A null status entry is skipped so the format call below never
                        // dereferences it.
                        if (status == null) {
                            continue;
                        }
                        TrafficLogger.logInfo(String.format(
                                Locale.getDefault(),
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // findViewById returns null when the current layout has no adBanner view, so screens
        // without a banner skip destroy.
        AdBanner adBanner = findViewById(R.id.adBanner);
        if (adBanner != null) {
            adBanner.destroy();
        }
    }
}
