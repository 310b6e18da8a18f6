/*
 * Robolectric tests of the app's start-up. Each test drives a fresh AppHost: launch must first
 * show Splash, and runUntil then waits for the expected next screen. With nothing stored, start-up
 * reaches AgreeTermsPrivacy, and the servers that Common.fetchServers reads through CacheManager
 * cover IKEV2 and OPENVPN, with none at status "0".
 */
package com.mirator.vpn.ip

import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.ui.AgreeTermsPrivacy
import com.mirator.vpn.ip.ui.Main
import com.mirator.vpn.ip.ui.Splash
import com.mirator.vpn.ip.util.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunLoadsTheBundledServersAndOpensTheTerms() {
        val host = AppHost()
        assertTrue(host.launch() is Splash)
        assertTrue(host.runUntil { host.top is AgreeTermsPrivacy })
        val servers = Common.fetchServers(CacheManager(host.app))!!
        assertEquals(setOf("IKEV2", "OPENVPN"), servers.map { it.protocolType }.toSet())
        assertTrue(servers.none { it.serverStatus == "0" })
    }

    @Test
    fun laterRunOpensMain() {
        val host = AppHost()
        // This stored flag is the only setup that differs from the first test, which reaches
        // AgreeTermsPrivacy instead of Main.
        CacheManager(host.app).putIfFirstTime("is_first_time", true)
        host.launch()
        assertTrue(host.runUntil { host.top is Main })
    }
}
