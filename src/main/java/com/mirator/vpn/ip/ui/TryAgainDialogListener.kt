package com.mirator.vpn.ip.ui

import androidx.fragment.app.FragmentActivity
import com.mirator.vpn.ip.TryAgainDialog

class TryAgainDialogListener : TabHome.IActivityEnabledListener {
        override fun onActivityEnabled(activity: FragmentActivity) {
            // Throws without a host activity; the dialog needs a non-null one.
            val tryAgainDialog = TryAgainDialog(activity!!, true)
            tryAgainDialog.show()
        }
    }
