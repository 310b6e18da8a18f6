/*
 * Opens the BuyPoints screen through the TabHome fragment, using the given activity as the
 * intent's context.
 */
package com.mirator.vpn.ip.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

class BuyPointsListener(private val home: TabHome) : TabHome.IActivityEnabledListener {
    override fun onActivityEnabled(activity: FragmentActivity) {
        home.startActivity(Intent(activity, BuyPoints::class.java))
    }
}
