// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: the native
// ad loader's listener.
package com.google.android.gms.ads;

/**
 * This stub lacks the SDK listener's other callbacks, such as onAdClicked and onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
