// Stand-in for the Google Mobile Ads SDK's VideoOptions: the placeholder ads have no video, so the
// options are taken and change nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setCustomControlsRequested(boolean customControlsRequested) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
