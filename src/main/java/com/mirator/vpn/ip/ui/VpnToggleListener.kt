/*
 * Acts as the connect toggle: offline it shows the no-connection dialog. When IKEv2 or OpenVPN is
 * connected, it stops the countdown service and the saved protocol. Otherwise it opens Servers,
 * through the interstitial ad when one is loaded.
 */
package com.mirator.vpn.ip.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.VpnProfileControlActivity
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant

import de.blinkt.openvpn.core.OpenVPNService

class VpnToggleListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        if (Constant.isNetworkAvailable(activity)) {
            // Either status counts as connected, but the tunnel that is stopped is chosen by the
            // protocol saved in the session, not by which check matched.
            if (VpnProfileControlActivity.isConnected() || OpenVPNService.getStatus() == "CONNECTED") {
                home.stopCountdownService()
                val selectedProtocol: String? = home.session.getSelectedProtocol("selected_protocol")
                if (selectedProtocol == "IKEV2") {
                    home.stopIkev2()
                } else if (selectedProtocol == "OPENVPN") {
                    home.stopOvpn()
                }
            } else {
                // Connecting does not start a VPN here; it first opens server selection.
                if (home.interstitialHome != null) {
                    home.showInterstitial(Servers::class.java)
                } else {
                    home.startActivity(Intent(activity, Servers::class.java))
                }
            }
        } else {
            Common.showNoConnectionDialog(activity)
        }
    }
}
