/*
 * Without a network it shows the no-connection dialog; with one, it opens the Servers screen,
 * through the interstitial ad when one is loaded.
 */
package com.mirator.vpn.ip.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant

class ServersListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        if (Constant.isNetworkAvailable(activity)) {
            // Only whether an ad is loaded decides the path; with none, Servers opens at once.
            if (home.interstitialHome != null) {
                home.showInterstitial(Servers::class.java)
            } else {
                home.startActivity(Intent(activity, Servers::class.java))
            }
        } else {
            Common.showNoConnectionDialog(activity)
        }
    }
}
