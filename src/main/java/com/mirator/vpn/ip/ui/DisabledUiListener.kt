/*
 * Resets TabHome to the idle state: prompt text, generic country icon and a placeholder server
 * label, with progress hidden.
 */
package com.mirator.vpn.ip.ui

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.R

class DisabledUiListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        home.txtConnectionInfo!!.text = "Tap to Connect..."
        home.selectCountry!!.setImageDrawable(
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.ic_select_country,
                null
            )
        )
        home.selectedServerTextView!!.text = "Select Country"
        home.hideProgress()
        // GONE rather than INVISIBLE, so the timer takes no space in the layout.
        home.txtConnectionTimer!!.visibility = View.GONE
    }
}
