package com.mirator.vpn.ip.ui

// Intentionally empty.
suspend fun receiverEmptyBlock() {
}
