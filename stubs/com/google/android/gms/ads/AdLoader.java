// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: the native ad
// loader. loadAd posts one stand-in NativeAd to the forNativeAd listener, then onAdLoaded (or, while
// AdsStandIn.failLoads is set, onAdFailedToLoad).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored here, unlike the SDK, which sends it to the ad network.
     */
    public void loadAd(AdRequest adRequest) {
        AdsStandIn.post(() -> {
            if (AdsStandIn.failLoads) {
                if (adListener != null) adListener.onAdFailedToLoad(AdsStandIn.noFill());
                return;
            }
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new NativeAd(
                        "Stand-in ad", "A stand-in native ad: no ad network here.", "Open"));
            }
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Context and ad unit id are ignored, while the SDK loads from that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The options are dropped rather than applied to the request.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
