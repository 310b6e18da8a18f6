// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: options of a
// native ad request (not kept: the stand-in ad has no video).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    /**
     * Only setVideoOptions exists, while the SDK builder has many setters.
     */
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
