/*
 * Passes the stored result code back to the activity; on RESULT_OK TabHome starts the VPN, and any
 * other code shows a short denial toast.
 */
package com.mirator.vpn.ip.ui

import android.app.Activity
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

class ActivityResultListener(
    private val resultCode: Int,
    private val home: TabHome
) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        activity.setResult(resultCode)
        if (resultCode == Activity.RESULT_OK) home.startVpn() else Toast.makeText(
            activity, "Permission Deny !!", Toast.LENGTH_SHORT
        ).show()
    }
}
