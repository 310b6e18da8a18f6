/*
 * With neither IKEv2 nor OpenVPN connected, selects OpenVPN by restyling both protocol buttons and
 * saving "OPENVPN" in the session. If either protocol is connected, the tap disconnects instead,
 * using the protocol saved in the session.
 */
package com.mirator.vpn.ip.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.VpnProfileControlActivity

import de.blinkt.openvpn.core.OpenVPNService

class OpenvpnSelectListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        if (!VpnProfileControlActivity.isConnected() && OpenVPNService.getStatus() != "CONNECTED") {
            home.Ikev2!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                )
            )
            home.openvpn!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                )
            )

            // Both backgrounds are cleared and then set: OpenVPN gets layout_bg_webview and IKEv2
            // gets layout_bg_yellow, the reverse of Ikev2SelectListener.
            home.ikev2Connection!!.setBackgroundResource(0)
            home.openvpnConnection!!.setBackgroundResource(0)
            home.openvpnConnection!!.setBackgroundResource(R.drawable.layout_bg_webview)
            home.ikev2Connection!!.setBackgroundResource(R.drawable.layout_bg_yellow)
            home.session.putSelectedProtocol("selected_protocol", "OPENVPN")
        } else {
            // The countdown service is always stopped first; a saved value other than "IKEV2" or
            // "OPENVPN", or none, stops no tunnel.
            home.stopCountdownService()
            val selectedProtocol: String? = home.session.getSelectedProtocol("selected_protocol")
            if (selectedProtocol == "IKEV2") {
                home.stopIkev2()
            } else if (selectedProtocol == "OPENVPN") {
                home.stopOvpn()
            }
        }
    }
}
