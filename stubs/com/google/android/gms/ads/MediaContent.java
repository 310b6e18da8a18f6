// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a native ad's
// media content (the stand-in ad has no video).
package com.google.android.gms.ads;

/**
 * In the SDK, MediaContent is an interface.
 */
public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
