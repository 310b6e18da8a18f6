/*
 * Shows the connected state for the session's best server: its country icon, its country name and
 * the connected label, then hides the progress indicator.
 */
package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.R

class ConnectedUiListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        if (home.session.apiModelBestServer() != null) {
            // With no best server, or a null or empty country name, nothing is changed and
            // hideProgress is not called.
            if (!home.session.apiModelBestServer()!!.countryName.isNullOrEmpty()) {
                home.setCountryIcon(
                    home.session.apiModelBestServer()!!.countryName!!,
                    activity
                )
                home.selectedServerTextView!!.text =
                    home.session.apiModelBestServer()!!.countryName
                home.txtConnectionInfo!!.setText(R.string.state_connected)
                home.hideProgress()
            }
        }
    }
}
