package com.mirator.vpn.ip.ui

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Switches to the default dispatcher with an empty block, then shows the connection timer.
suspend fun TabHome.showConnectionTimerAfterDefault() {
    // The empty block only suspends. The view update runs back on the caller's context.
    withContext(Dispatchers.Default) { }
    txtConnectionTimer!!.visibility = View.VISIBLE
}
