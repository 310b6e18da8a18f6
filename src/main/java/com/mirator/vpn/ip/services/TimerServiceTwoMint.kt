/*
 * Counts down in one-second steps inside a started service and broadcasts progress on two actions.
 * onStartCommand reads the length from the "millisecondsPoints" extra, and startTimer replaces any
 * running timer. Each tick sends "mm:ss" text plus the raw milliseconds on the update action,
 * while the end sends 0 under COUNTDOWN_BR and stops the service. A receiver needs both actions to
 * follow the whole countdown, and onDestroy cancels the timer.
 */
package com.mirator.vpn.ip.services

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class TimerServiceTwoMint : Service() {

    companion object {
        const val COUNTDOWN_BR = "com.mirator.vpn.ip.countdown_br_twomint"
        const val DEFAULT_TIME: Long = 120000
    }
    private var countDownTimerTwo: CountDownTimer? = null

    private var valuePoints: Long = DEFAULT_TIME

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Dapatkan waktu yang disediakan dari Intent
        if (intent != null && intent.extras != null) {
            // With no Intent, as on a sticky restart, valuePoints keeps its current value.
            valuePoints = intent.getLongExtra("millisecondsPoints", DEFAULT_TIME)
        }

        startTimer()
        // Memulai kembali layanan secara otomatis jika dihentikan
        return START_STICKY

    }

    private fun startTimer() {

        // Cancelling first keeps a second start command from leaving two timers running.
        countDownTimerTwo?.cancel()

        countDownTimerTwo = object : CountDownTimer(valuePoints, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 83500 ms left, minutes = 1 and seconds = 23500 / 1000 = 23, giving "01:23".
                // For 900 ms, both are 0 and the check below ends the countdown.
                val minutes = millisUntilFinished / (60 * 1000)
                val seconds = (millisUntilFinished % (60 * 1000)) / 1000

                // Periksa apakah waktu sudah mencapai 00:00
                // Under one second left ends the countdown as onFinish does.
                if (minutes == 0L && seconds == 0L) {
                    onFinish() // Hentikan timer
                    return
                }
                val formattedTime = String.format("%02d:%02d", minutes, seconds)
                sendBroadcastUpdate(formattedTime,millisUntilFinished)

            }

            override fun onFinish() {
                val intent = Intent(COUNTDOWN_BR)
                // Here the key carries a Long 0, while tick broadcasts put a String under the same
                // key on the other action.
                intent.putExtra("countdownTextTwoMint", 0L)
                sendBroadcast(intent)

                stopSelf()


            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hentikan/batalkan timer di sini
        countDownTimerTwo?.cancel()
    }

    private fun sendBroadcastUpdate(countdownText: String,durationInMillis: Long) {
        val intent = Intent()
        // Updates use this action rather than COUNTDOWN_BR, so receivers tell progress from the
        // finish signal by action.
        intent.action = "com.mirator.vpn.ip.countdownTwoMintsUpdate"
        intent.putExtra("countdownTextTwoMint", countdownText)
        intent.putExtra("countdownTextLongTwoMint", durationInMillis)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        sendBroadcast(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
