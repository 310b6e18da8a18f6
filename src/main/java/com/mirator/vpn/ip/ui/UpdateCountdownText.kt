/*
 * Suspends once through an empty dispatcher switch, then writes the disconnect countdown message
 * into TabHome's timer text.
 */
package com.mirator.vpn.ip.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCountdownText(home: TabHome, countdownText: String) {
        withContext(Dispatchers.Default) {
        }
        home.txtConnectionTimer!!.setText("Points are not enough disconnecting in : $countdownText")
    }
