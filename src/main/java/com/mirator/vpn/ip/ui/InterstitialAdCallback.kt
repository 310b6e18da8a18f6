package com.mirator.vpn.ip.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(
        private val className: Class<Servers>?,
        private val activity: FragmentActivity,
        private val home: TabHome,
    ) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            // Only a Servers class opens the server list once the ad closes; any other value,
            // including null, just loads the next ad.
            if (className == Servers::class.java) {
                // Open the server list
                val intent = Intent(activity, Servers::class.java)
                home.startActivity(intent)
            }
            home.initInterstitialAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // The reference is cleared so an ad that failed is never shown again, and the user's
            // tap goes on as when the ad is dismissed.
            home.interstitialHome = null
            onAdDismissedFullScreenContent()
        }

        override fun onAdShowedFullScreenContent() {
            // Cleared once shown, so the same ad is not reused.
            home.interstitialHome = null
        }
    }
