// Stand-in for the Google Mobile Ads SDK's VideoController: playback state of an ad's video.
package com.google.android.gms.ads;

public class VideoController {
    private final boolean videoContent;
    private boolean playing;

    public VideoController(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }

    public void play() {
        playing = videoContent;
    }
}
