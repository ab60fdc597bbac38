// Stand-in for the Google Mobile Ads SDK's AdListener: the ad events an app may override.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * This has fewer events than the SDK's listener, with no click, close or impression callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
