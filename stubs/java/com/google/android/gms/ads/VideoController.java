// Stand-in for the Google Mobile Ads SDK's VideoController: the placeholder ads have no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Does nothing, unlike the SDK's play.
     */
    public void play() {
    }
}
