// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: the video
// controller of a native ad's media (nothing to control in the stand-in).
package com.google.android.gms.ads;

/**
 * This stub lacks the SDK's play, pause and mute.
 */
public final class VideoController {
}
