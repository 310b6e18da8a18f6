/*
 * Runs a one-hour countdown while the service is started and broadcasts the time left every second
 * as "mm:ss" text. onStartCommand starts or restarts the single CountDownTimer. Each tick formats
 * and sends the remaining time, and the finish path sends "00:00" and stops the service, whose
 * onDestroy cancels the timer.
 */
package com.mirator.vpn.ip.services

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class CountdownService : Service() {

        /**
         * Held so that a restart or onDestroy can cancel the running timer.
         */
        private var countdownTimer: CountDownTimer? = null

        override fun onBind(intent: Intent): IBinder? {
            return null
        }

        /**
         * Every start request restarts the count from a full hour. START_STICKY asks the system to
         * recreate the service after it is killed, which calls this again and restarts the count.
         */
        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            startCountdown()
            return START_STICKY
        }

        private fun startCountdown() {
            countdownTimer?.cancel()

            countdownTimer = object : CountDownTimer(60 * 60 * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 125,400 ms left gives 2 minutes and 5 seconds, sent as "02:05".
                    val minutes = millisUntilFinished / (60 * 1000)
                    val seconds = (millisUntilFinished % (60 * 1000)) / 1000

                    // With under one second left, both values are 0, so that tick ends the
                    // countdown as onFinish does.
                    if (minutes == 0L && seconds == 0L) {
                        // Timer finished, stop the service
                        onFinish()
                    } else {
                        val countdownText = String.format("%02d:%02d", minutes, seconds)
                        sendBroadcastUpdate(countdownText)
                    }
                }

                override fun onFinish() {
                    sendBroadcastUpdate("00:00")
                    stopSelf()
                }
            }.start()
        }

        /**
         * Receivers registered for this action read the text from the "countdownText" extra.
         */
        private fun sendBroadcastUpdate(countdownText: String) {
            val intent = Intent()
            intent.action = "com.mirator.vpn.ip.countdownUpdate"
            intent.putExtra("countdownText", countdownText)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            sendBroadcast(intent)
        }

        override fun onDestroy() {
            super.onDestroy()
            countdownTimer?.cancel()
        }
    }
