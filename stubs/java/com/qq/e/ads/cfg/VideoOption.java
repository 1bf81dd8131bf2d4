package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video options; the placeholder ads play no video, so they are
 * only kept.
 */
public class VideoOption {

    public int autoPlayPolicy;
    public boolean autoPlayMuted;

    public static class Builder {
        public VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
