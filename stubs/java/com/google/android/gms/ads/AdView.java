// Stand-in for the Google Mobile Ads SDK's banner AdView: a loaded banner is a plain placeholder
// of the ad size; a tap on it reports the ad as opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        adListener = new AdListener() {
        };
        removeAllViews();
    }

    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        LoadAdError error = AdRequest.check(getContext(), adUnitId);
        AdRequest.deliver(() -> {
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Test ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            // A tap reports only onAdOpened. The SDK's banner also reports onAdClicked and opens
            // the ad's landing page.
            placeholder.setOnClickListener(v -> adListener.onAdOpened());
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext()), Gravity.CENTER));
            adListener.onAdLoaded();
        });
    }
}
