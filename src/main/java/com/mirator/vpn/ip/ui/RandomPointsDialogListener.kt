/*
 * Shows a FreeRandomPoints dialog in the activity that TabHome passes in once one is available.
 */
package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity
import com.mirator.vpn.ip.FreeRandomPoints

class RandomPointsDialogListener : TabHome.IActivityEnabledListener {
        override fun onActivityEnabled(activity: FragmentActivity) {
            // The dialog always carries the +50 label.
            val freeRandomPoints = FreeRandomPoints(activity, true, "+50")
            freeRandomPoints.show()
        }
    }
