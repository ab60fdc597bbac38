// Stand-in for the Google Mobile Ads SDK's AdSize: an anchored adaptive banner takes the standard
// banner height that fits the given width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // 320x50 banner, 468x60 full banner, 728x90 leaderboard
        int height = width >= 728 ? 90 : width >= 468 ? 60 : 50;
        return new AdSize(width, height);
    }

    int getWidthInPixels(Context context) {
        // This is package-private here, while the SDK's getWidthInPixels is public.
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
