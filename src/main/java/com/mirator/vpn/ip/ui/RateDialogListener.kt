package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.AppRater

class RateDialogListener : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(enabledActivity: FragmentActivity) {
        // Needs a non-null activity; a null one throws here.
        AppRater.showRateDialog(enabledActivity!!)
    }
}
