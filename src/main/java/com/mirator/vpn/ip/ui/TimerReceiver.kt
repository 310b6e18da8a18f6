/*
 * Handles countdown broadcasts from the one-minute service and saves each remaining time in the
 * session under "service_time". A nonzero time keeps TabHome's running flag on. Zero stops the
 * countdown service.
 */
package com.mirator.vpn.ip.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimerReceiver(private val home: TabHome) : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?,
        ) {
            // A null intent or a missing extra gives 0, which is treated as finished.
            val runningTime = intent?.getLongExtra("countdownOneMint", 0L) ?: 0L
            home.session.setServiceOneMintRunningTime("service_time", runningTime)
            // The time is logged in whole seconds, so 59500 ms logs 59.
            Log.d("one_mint", (runningTime / 1000).toString())
            if (runningTime != 0L) {
                home.isServiceRunning = true
            } else {
                // The flag is cleared in a queued main-thread task, after
                // stopOneMintCountdownService has been called.
                MainScope().launch {
                    withContext(Dispatchers.Default) {
                    }
                    home.isServiceRunning = false
                }
                home.stopOneMintCountdownService()
            }
        }
    }
