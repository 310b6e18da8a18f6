/*
 * Shows the app rating dialog through AppRater, using the given activity.
 */
package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity

import com.mirator.vpn.ip.AppRater

class RateDialogListener : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        AppRater.showRateDialog(activity)
    }
}
