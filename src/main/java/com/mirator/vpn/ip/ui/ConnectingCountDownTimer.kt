/*
 * Polls the VPN status every 100 ms for up to 10 s while connecting. On CONNECTED it hands over to
 * TabHome, which starts point handling and the connected UI. If the full 10 s run out, the VPN is
 * stopped.
 */
package com.mirator.vpn.ip.ui

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import de.blinkt.openvpn.core.OpenVPNService

class ConnectingCountDownTimer(private val home: TabHome) :
        CountDownTimer(10000, 100) {

        override fun onTick(millisUntilFinished: Long) {
            Log.d("time_running", "" + millisUntilFinished)
            if (OpenVPNService.getStatus() == "CONNECTED") {
                if (home.timer_connecting != null) {
                    home.timer_connecting!!.cancel()
                    // The timer text and countdown service start only when the balance is under
                    // 1000 points.
                    if (home.getPointsCount() < 1000) {
                        home.txtConnectionTimer!!.visibility = View.VISIBLE
                        home.startCountdownService()
                    }
                    home.handlePointsDeduction()
                    home.connectedUI()
                }
            }
        }

        override fun onFinish() {
            home.stopOvpn()
        }
    }
