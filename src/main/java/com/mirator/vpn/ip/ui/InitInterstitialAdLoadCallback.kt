/*
 * Keeps a loaded interstitial ad in TabHome for later display; on failure it clears the stored ad
 * and calls initInterstitialAd again.
 */
package com.mirator.vpn.ip.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InitInterstitialAdLoadCallback(private val home: TabHome) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        home.interstitialHome = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // While the field is null, ServersListener and VpnToggleListener open Servers directly
        // without showing an ad.
        home.interstitialHome = null
        home.initInterstitialAd()
    }
}
