// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: the switch
// and helpers shared by the other stand-in ad classes. Not part of the real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {
    /** Tests only: when true, every ad load reports onAdFailedToLoad. Loads succeed by default. */
    public static volatile boolean failLoads = false;
    /** Tests only: when true, every interstitial show reports onAdFailedToShowFullScreenContent. */
    public static volatile boolean failShows = false;

    private AdsStandIn() {}

    /** Runs the task later on the main looper, never synchronously. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error every load reports while failLoads is set (code 3: no fill). */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (stand-in ads set to fail).", "com.google.android.gms.ads");
    }
}
