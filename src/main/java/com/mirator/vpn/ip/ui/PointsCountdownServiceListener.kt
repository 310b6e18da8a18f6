/*
 * Runs once TabHome has an activity to host it. It starts TimerServiceOneMint with the running
 * time in milliseconds, then marks the service as running on TabHome. It then registers TabHome's
 * timerReceiver for the service's COUNTDOWN_BR broadcasts, so each tick the service sends reaches
 * that receiver.
 */
package com.mirator.vpn.ip.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.mirator.vpn.ip.services.TimerServiceOneMint

class PointsCountdownServiceListener(
        private val serviceOneMintRunningTime: Long,
        private val home: TabHome,
    ) : TabHome.IActivityEnabledListener {
        override fun onActivityEnabled(activity: FragmentActivity) {
            val countdownIntent =
                Intent(activity, TimerServiceOneMint::class.java)
                    .putExtra("milliseconds", serviceOneMintRunningTime)
            activity.startService(countdownIntent)
            try {
                // The flag is set before registration, so it stays true even if registering
                // throws.
                home.isServiceRunning = true
                // From API 33 an export flag can be passed, and RECEIVER_NOT_EXPORTED keeps other
                // apps' broadcasts out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(
                        home.timerReceiver,
                        IntentFilter(
                            TimerServiceOneMint.COUNTDOWN_BR,
                        ),
                        Context.RECEIVER_NOT_EXPORTED,
                    )
                } else {
                    activity.registerReceiver(
                        home.timerReceiver,
                        IntentFilter(
                            TimerServiceOneMint.COUNTDOWN_BR,
                        ),
                    )
                }
            } catch (e: java.lang.Exception) {
                // A failed registration is only logged, and the service started above keeps
                // running.
                Log.d("exception", "" + e.message)
            }
        }
    }
