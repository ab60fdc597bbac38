// Stand-in for the Google Mobile Ads SDK's MediaContent: an ad's main image and video.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    VideoController getVideoController();

    Drawable getMainImage();
}
