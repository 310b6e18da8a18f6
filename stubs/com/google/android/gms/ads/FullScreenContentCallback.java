// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: the
// full-screen (interstitial / rewarded) ad callback. All methods are no-ops to override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
