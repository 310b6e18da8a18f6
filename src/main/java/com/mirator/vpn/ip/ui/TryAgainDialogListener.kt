/*
 * Shows a TryAgainDialog in the activity TabHome supplies once it is available.
 */
package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity
import com.mirator.vpn.ip.TryAgainDialog

class TryAgainDialogListener : TabHome.IActivityEnabledListener {
        override fun onActivityEnabled(activity: FragmentActivity) {
            val tryAgainDialog = TryAgainDialog(activity, true)
            tryAgainDialog.show()
        }
    }
