/*
 * Runs a countdown in a started service and reports it by broadcast. onStartCommand reads the
 * length, startTimer replaces any running timer, each tick sends the remaining milliseconds under
 * COUNTDOWN_BR, and the finish sends 0 and stops the service.
 */
package com.mirator.vpn.ip.services

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class TimerServiceOneMint : Service() {

    companion object {
        const val COUNTDOWN_BR = "com.mirator.vpn.ip.countdown_br_onemint"
        const val DEFAULT_TIME: Long = 60000
    }

    private var countDownTimerOne: CountDownTimer? = null

    private var value: Long = DEFAULT_TIME

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Dapatkan waktu yang disediakan dari Intent
        if (intent != null && intent.extras != null) {
            // A null Intent, as on a sticky restart, leaves value unchanged, which is DEFAULT_TIME
            // for a fresh instance.
            value = intent.getLongExtra("milliseconds", DEFAULT_TIME)
        }

        startTimer()
        // Memulai kembali layanan secara otomatis jika dihentikan
        return START_STICKY

    }

    private fun startTimer() {

        // Cancelling first means a repeated start command restarts the countdown instead of
        // running two timers that broadcast at once.
        countDownTimerOne?.cancel()

        countDownTimerOne = object : CountDownTimer(value, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val intent = Intent(COUNTDOWN_BR)
                intent.putExtra("countdownOneMint", millisUntilFinished)
                sendBroadcast(intent)

            }

            override fun onFinish() {
                val intent = Intent(COUNTDOWN_BR)
                // Receivers see 0 as the end signal, under the same extra key that carries the
                // remaining time on ticks.
                intent.putExtra("countdownOneMint", 0L)
                sendBroadcast(intent)
                stopSelf()

            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling here stops ticks from broadcasting after the service is gone.
        super.onDestroy()
        // Hentikan/batalkan timer di sini
        countDownTimerOne?.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
