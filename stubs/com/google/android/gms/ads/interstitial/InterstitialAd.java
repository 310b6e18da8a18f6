// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an
// interstitial ad. load posts onAdLoaded (or onAdFailedToLoad while AdsStandIn.failLoads is set);
// show posts onAdShowedFullScreenContent, then onAdDismissedFullScreenContent (or only
// onAdFailedToShowFullScreenContent while AdsStandIn.failShows is set), each to the callback set
// when the post runs (the app may set it right after show).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {}

    /**
     * Context, ad unit id and request are ignored, whereas the SDK loads from that unit over the
     * network.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        AdsStandIn.post(() -> {
            if (AdsStandIn.failLoads) loadCallback.onAdFailedToLoad(AdsStandIn.noFill());
            else loadCallback.onAdLoaded(new InterstitialAd());
        });
    }

    public void show(Activity activity) {
        if (AdsStandIn.failShows) {
            AdsStandIn.post(() -> {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback != null) callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The stand-in ad was set to fail to show.", "com.google.android.gms.ads"));
            });
            return;
        }
        // Unlike the SDK, onAdImpression is never reported, and dismissal follows right after
        // showing instead of waiting for the user to close the ad.
        AdsStandIn.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        AdsStandIn.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }
}
