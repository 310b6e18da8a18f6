/*
 * Polls every 100 ms for up to 10 seconds; once connected it updates points and UI and cancels
 * timer_connecting, otherwise it stops IKEv2 when time runs out.
 */
package com.mirator.vpn.ip.ui

import android.os.CountDownTimer
import android.view.View

import com.mirator.vpn.ip.VpnProfileControlActivity

class ConnectIkev2Timer(private val home: TabHome) : CountDownTimer(10000, 100) {
    override fun onTick(millisUntilFinished: Long) {
        if (VpnProfileControlActivity.isConnected()) {
            // Under 1000 points the connection timer is also shown and its countdown service
            // started.
            if (home.getPointsCount() < 1000) {
                home.txtConnectionTimer!!.visibility = View.VISIBLE
                home.startCountdownService()
            }
            home.handlePointsDeduction()
            home.connectedUI()
            if (home.timer_connecting != null) {
                home.timer_connecting!!.cancel()
            }
        }
    }

    override fun onFinish() {
        home.stopIkev2()
    }
}
