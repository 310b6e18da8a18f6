// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a rewarded
// ad. load posts onAdLoaded (or onAdFailedToLoad while AdsStandIn.failLoads is set); show posts
// onAdShowedFullScreenContent, the reward, then onAdDismissedFullScreenContent, each callback read
// when its post runs (the app sets it right after show).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        AdsStandIn.post(() -> {
            if (AdsStandIn.failLoads) loadCallback.onAdFailedToLoad(AdsStandIn.noFill());
            else loadCallback.onAdLoaded(new RewardedAd());
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsStandIn.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        // Every show grants 10 "coins" here without the ad being watched; in Google Mobile Ads the
        // amount and type come from the ad unit's reward settings.
        AdsStandIn.post(() -> rewardListener.onUserEarnedReward(new RewardItem(10, "coins")));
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
