// Stand-in for the Google Mobile Ads SDK's NativeAd: a plain placeholder ad with every asset set
// (no video), made for the ad unit it was loaded for.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
    private final String adUnitId;
    private AdListener adListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * Every asset here is fixed text or a plain colour. The SDK's ads may leave any asset null, so
     * code that checks for null takes only one path here.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Placeholder ad for unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5));
            }
        };
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Placeholder store";
    }

    public String getAdvertiser() {
        return "Placeholder advertiser";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override
            public VideoController getVideoController() {
                return new VideoController();
            }

            @Override
            public Drawable getMainImage() {
                return new ColorDrawable(Color.GRAY);
            }
        };
    }

    /** A tap on one of the ad's views opens the ad, reported to the listener (none after destroy). */
    void performClick(Bundle clickData) {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    public void destroy() {
        adListener = null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
