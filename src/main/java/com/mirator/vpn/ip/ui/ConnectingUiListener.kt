/*
 * Puts TabHome in the connecting state: shows progress, hides the connection timer and resets the
 * country icon to the generic select-country drawable.
 */
package com.mirator.vpn.ip.ui

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.R

class ConnectingUiListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        home.showProgress()
        home.txtConnectionTimer!!.visibility = View.GONE
        home.selectCountry!!.setImageDrawable(
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.ic_select_country,
                null
            )
        )
        // The server name and connecting label are set only when a best server with a non-empty
        // country name exists; otherwise the previous text is left as it was.
        if (home.session.apiModelBestServer() != null && !home.session.apiModelBestServer()!!.countryName.isNullOrEmpty()) {
            home.selectedServerTextView!!.text =
                home.session.apiModelBestServer()!!.countryName
            home.txtConnectionInfo!!.setText(R.string.state_connecting)
        }
    }
}
