/*
 * Shows a loading splash while the server list is fetched, then moves to the next screen. If no
 * VPN connection is active, it listens for a local "receiver" broadcast and starts the FetchData
 * service. Otherwise it moves on at once. Either path ends in startMainActivity, which waits 2000
 * ms before opening Main or AgreeTermsPrivacy, depending on the first-time flag.
 */
package com.mirator.vpn.ip.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sdsmdg.tastytoast.TastyToast
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.VpnProfileControlActivity
import com.mirator.vpn.ip.services.FetchData
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import com.wang.avi.AVLoadingIndicatorView
import de.blinkt.openvpn.core.OpenVPNService

class Splash : AppCompatActivity() {

    private lateinit var mAVLoadingIndicatorView: AVLoadingIndicatorView

    private val session: CacheManager by lazy {
        CacheManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        mAVLoadingIndicatorView = findViewById(R.id.aviLoader)

        Common.disableBackButton(this)
        Common.set_status_bar(this)

        mAVLoadingIndicatorView.smoothToShow()

        doNext()
    }

    private fun doNext() {
        // The fetch runs only when both checks report no connection. If either reports connected,
        // the cached data is used and the app proceeds directly.
        if (!VpnProfileControlActivity.isConnected() && OpenVPNService.getStatus() != "CONNECTED") startService()
        else moveIfVpnConnect()
    }

    private fun moveIfVpnConnect() {
        moveToNext()
    }

    private fun startService() {
        try {
            //listen for the fetched server list and start fetching it
            LocalBroadcastManager.getInstance(this).registerReceiver(dataFetch, IntentFilter("receiver"))
            startService(Intent(this@Splash, FetchData::class.java))

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private val dataFetch: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getBooleanExtra("data_fetched", false)

            // A broadcast counts only while Constant.RUN is true. Then data_fetched true moves on,
            // and false shows a retry toast and stays here.
            if (Constant.RUN) {
                if (status) moveToNext()
                else TastyToast.makeText(
                    this@Splash, "Please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR
                )
            }

            // RUN is cleared after every broadcast, so further broadcasts are ignored until RUN is
            // set again.
            Constant.RUN = false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataFetch)
    }

    private fun moveToNext() {
        startMainActivity()
    }

    private fun startMainActivity() {
        // A true "is_first_time" value opens Main, and false opens the terms screen. Both paths
        // finish the splash so Back does not return to it.
        if (session.getCheckIfFirstTime("is_first_time")) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    startActivity(Intent(this, Main::class.java))
                    finish()
                },
                2000 // value in milliseconds
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    startActivity(Intent(this, AgreeTermsPrivacy::class.java))
                    finish()
                },
                2000 // value in milliseconds
            )
        }
    }
}
