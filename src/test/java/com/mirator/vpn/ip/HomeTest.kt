/*
 * Drives the app under Robolectric from launch to Main's Home tab and checks what the tab's
 * controls do: choosing and highlighting a protocol, opening Servers or the no-connection dialog,
 * connecting with IKEv2 or OpenVPN, the 1000-point charge and the one-hour low-points countdown.
 * Every test except the bare countdown-service one calls start first, because it builds the host
 * that all view helpers read through host.top. Time moves only through host.run, runUntil and
 * settle, so each tap is followed by a run for posted work and delays to land. The session and
 * balance helpers read the same stores the app writes, so assertions cover stored state as well as
 * the screen.
 */
package com.mirator.vpn.ip

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mirator.vpn.ip.services.CountdownService
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.ui.BuyPoints
import com.mirator.vpn.ip.ui.Main
import com.mirator.vpn.ip.ui.Servers
import com.mirator.vpn.ip.ui.TabHome
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import java.util.concurrent.TimeUnit

/** Home tab, from the app's start through Main's first tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Set only by start; any helper that touches host before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: AppHost
    /**
     * A getter, so each read makes a new CacheManager over the current host's application; reading
     * it before start fails on the lateinit host.
     */
    private val session get() = CacheManager(host.app)

    /** A later run (is_first_time stored) with [points] in reward.db, up to Main's Home tab. */
    private fun start(points: Int = 1200, permitted: Boolean = true) {
        // Each call replaces host, so a test that restarts by calling launch again keeps the same
        // application and its stores.
        host = AppHost()
        // Storing true under is_first_time marks a later run, so the launch passes the terms
        // screen and reaches Main.
        session.putIfFirstTime("is_first_time", true)
        // Written before launch so Main shows it on its first draw; the default 1200 is above the
        // 1000 a connection costs.
        RewardDataBaseHelper(host.app).insertPoints(points)
        // A null prepare result means VPN consent is already granted, so a connection needs no
        // consent screen; with permitted false the consent intent is left for the test to answer
        // with receiveResult.
        if (permitted) ShadowVpnService.setPrepareResult(null)
        host.launch()
        // runUntil returns whether Main reached the top, so asserting it fails the test at once if
        // the launch never gets there.
        assertTrue(host.runUntil { host.top is Main })
        // Half a second more lets Main's tabs and fragments finish their first layout before any
        // view is looked up.
        host.run(500)
    }

    /**
     * Looks up in whichever activity is on top at the moment, so while Servers is open these
     * helpers see Servers' views, not Main's.
     */
    private fun view(id: Int): View = host.top.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * The default 100 ms after the click lets posted work and short delays run; passing 0 checks
     * the state right after the click.
     */
    private fun tap(id: Int, ms: Long = 100) { view(id).performClick(); host.run(ms) }
    /**
     * The drawable resource the background was built from: a chosen protocol row shows
     * layout_bg_webview, the other layout_bg_yellow.
     */
    private fun bg(id: Int) = shadowOf(view(id).background).createdFromResId
    /**
     * The balance is column 1 of the first row of the reward table; use closes the cursor
     * afterwards.
     */
    private fun balance() = RewardDataBaseHelper(host.app).points.use { it.moveToFirst(); it.getInt(1) }
    /**
     * first throws if no TabHome is among the fragments, so this works only while Main is on top.
     */
    private fun home() = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TabHome>().first()
    /**
     * The disconnected screen: the status line and the server label are both back at their
     * starting texts.
     */
    private fun idle() = listOf("Tap to Connect...", "Select Country") ==
        listOf(text(R.id.txtConnectionInfo), text(R.id.selectedServerTextView))
    private fun timerShown() = view(R.id.txtConnectionTimer).visibility == View.VISIBLE

    /** The timer's text once the last countdown tick's text has landed (TabHome sets it after a hop). */
    private fun landed(): String {
        // The newest countdownUpdate broadcast tells what TabHome should show, so the wait follows
        // the broadcasts, not the clock.
        val tick = shadowOf(host.app).broadcastIntents.last { it.action == "com.mirator.vpn.ip.countdownUpdate" }
        val expected = "Points are not enough disconnecting in : " + tick.getStringExtra("countdownText")
        // settle runs the clock until the label matches; reading at once could still show the
        // previous tick's text.
        host.settle { text(R.id.txtConnectionTimer) == expected }
        return text(R.id.txtConnectionTimer)
    }

    /** The rows Servers shows once its list is loaded (1 s after it opens). */
    private fun serverRows(): List<View> {
        // The list is filled one second after Servers opens, so 1.2 s covers the load before any
        // row is read.
        host.run(1200)
        val list = host.top.findViewById<RecyclerView>(R.id.regions_recycler_view)
        // Reads only the rows the RecyclerView has laid out, which covers the three-row lists
        // these tests expect.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun country(row: View) = row.findViewById<TextView>(R.id.region_title).text.toString()

    /** Chooses the protocol's row, opens Servers from the server row and taps [country]. */
    private fun connect(protocolRow: Int, country: String, ms: Long = 1500) {
        // The protocol is tapped first because Servers lists only the chosen protocol's servers
        // and the connection uses that protocol.
        tap(protocolRow)
        tap(R.id.layoutMainServers)
        // first throws NoSuchElementException when the country is not listed for that protocol, so
        // a wrong protocol fails here.
        serverRows().first { country(it) == country }.findViewById<View>(R.id.btnRandom).performClick()
        // ms is the time given to connect: 1500 lets a granted connection come up, and callers
        // pass 100 to stop while consent is still unanswered.
        host.run(ms)
    }

    private fun assertConnected(country: String) {
        // Checked on Main because Servers finishes itself once a server is picked.
        assertTrue(host.top is Main)
        assertEquals(country, text(R.id.selectedServerTextView))
        assertEquals("Connected", text(R.id.txtConnectionInfo))
    }

    @Test
    fun protocolRowsChooseAndHighlightAndDisconnectWhileConnected() {
        start()
        // With nothing stored the protocol reads IKEV2, and its row carries the chosen background.
        assertEquals("IKEV2", session.getSelectedProtocol("selected_protocol"))
        assertEquals(R.drawable.layout_bg_webview, bg(R.id.ikev2_connection))
        assertEquals(R.drawable.layout_bg_yellow, bg(R.id.openvpn_connection))

        tap(R.id.openvpn_connection)
        assertEquals("OPENVPN", session.getSelectedProtocol("selected_protocol"))
        assertEquals(R.drawable.layout_bg_yellow, bg(R.id.ikev2_connection))
        assertEquals(R.drawable.layout_bg_webview, bg(R.id.openvpn_connection))

        // Remembered: a later start shows OpenVPN chosen.
        host.top.finish()
        // Running after finish lets Main be destroyed, so the next launch rebuilds it and must
        // read the protocol from the store.
        host.run()
        host.launch()
        assertTrue(host.runUntil { host.top is Main })
        assertEquals(R.drawable.layout_bg_webview, bg(R.id.openvpn_connection))
        assertEquals(R.drawable.layout_bg_yellow, bg(R.id.ikev2_connection))

        tap(R.id.ikev2_connection)
        assertEquals("IKEV2", session.getSelectedProtocol("selected_protocol"))
        assertEquals(R.drawable.layout_bg_webview, bg(R.id.ikev2_connection))

        // While connected, a protocol tap disconnects and keeps the choice.
        connect(R.id.openvpn_connection, "France")
        assertConnected("France")
        tap(R.id.ikev2_connection)
        // NOCONNECTION is what OpenVPNService reports once its tunnel is down.
        assertEquals("NOCONNECTION", OpenVPNService.getStatus())
        assertEquals("OPENVPN", session.getSelectedProtocol("selected_protocol"))
        assertEquals(R.drawable.layout_bg_webview, bg(R.id.openvpn_connection))
        assertTrue(idle())
    }

    @Test
    fun serverRowAndConnectButtonOpenServersOrTheNoConnectionDialog() {
        start()
        // With an interstitial loaded, Servers opens when it is dismissed.
        assertNotNull(home().interstitialHome)
        // No run after the click: with an interstitial loaded, Main stays on top until the ad is
        // dismissed within the next 100 ms.
        view(R.id.layoutMainServers).performClick()
        assertTrue(host.top is Main)
        host.run(100)
        assertTrue(host.top is Servers)
        tap(R.id.btnClose)
        assertTrue(host.top is Main)

        // With none loaded, the connect button opens Servers at once.
        home().interstitialHome = null
        // With 0 ms Servers is already on top right after the click, so without an ad it opens
        // synchronously.
        tap(R.id.btnConnect, 0)
        assertTrue(host.top is Servers)
        tap(R.id.btnClose)

        val cm = host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is what the app reads as offline, so both entry points show
        // NoConnection instead of opening Servers.
        shadowOf(cm).setActiveNetworkInfo(null)
        for (id in listOf(R.id.layoutMainServers, R.id.btnConnect)) {
            tap(id)
            // The dialog is found by its fragment_alert tag in Main's fragment manager.
            val dialog = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("fragment_alert")
            assertTrue(dialog is NoConnection)
            (dialog as NoConnection).dismiss()
            host.run(100)
            assertTrue(host.top is Main)
        }
    }

    @Test
    fun serversListsTheChosenProtocolAndATapConnectsWithIt() {
        start()
        tap(R.id.layoutMainServers)
        val rows = serverRows()
        // IKEV2 is chosen by default, so only its three servers are listed, each with a flag
        // drawable.
        assertEquals(listOf("Germany", "Japan", "Canada"), rows.map { country(it) })
        rows.forEach { assertNotNull(it.findViewById<ImageView>(R.id.region_image).drawable) }

        // Japan is saved as the best server at the moment of the pick, and Servers is already
        // finishing before anything connects.
        rows[1].findViewById<View>(R.id.btnRandom).performClick()
        assertEquals("Japan", session.apiModelBestServer()!!.countryName)
        assertTrue(host.top.isFinishing)
        host.run(1500)
        assertTrue(VpnStateService.isConnected())
        // Only the chosen protocol starts: the IKEv2 tunnel is up while OpenVPN stays down.
        assertEquals("NOCONNECTION", OpenVPNService.getStatus())
        assertConnected("Japan")
    }

    @Test
    fun openVpnAsksPermissionConnectsAndCharges1000() {
        start(points = 1200, permitted = false)
        // After 100 ms the consent request has gone out but no answer has come back.
        connect(R.id.openvpn_connection, "Singapore", 100)
        val consent = host.outsideIntents.last()
        assertEquals("NOCONNECTION", OpenVPNService.getStatus())
        // Answering the last outside intent with RESULT_OK is the user accepting; the tunnel is up
        // a second later.
        shadowOf(host.top).receiveResult(consent, Activity.RESULT_OK, null)
        host.run(1000)
        assertEquals("CONNECTED", OpenVPNService.getStatus())
        assertConnected("Singapore")
        // 1200 - 1000 = 200: a balance of at least 1000 is charged 1000, and no countdown starts.
        assertEquals(200, balance())
        assertEquals("200", text(R.id.txtPointsText))
        assertFalse(timerShown())
        assertFalse(host.services.containsKey(CountdownService::class.java))
    }

    @Test
    fun ikev2BelowTheCostConnectsWithoutChargeAndShowsTheCountdown() {
        // 500 is below the 1000 cost: the connection goes ahead uncharged, under a one-hour
        // countdown.
        start(points = 500, permitted = false)
        connect(R.id.ikev2_connection, "Canada", 100)
        val profile = host.top
        // IKEv2 connects through VpnProfileControlActivity, started with START_PROFILE and the
        // server's address in Best_server_Strong_Swan.
        assertTrue(profile is VpnProfileControlActivity)
        assertEquals(VpnProfileControlActivity.START_PROFILE, profile.intent.action)
        assertEquals("192.0.2.12", profile.intent.getStringExtra("Best_server_Strong_Swan"))
        assertFalse(VpnStateService.isConnected())
        shadowOf(profile).receiveResult(host.outsideIntents.last(), Activity.RESULT_OK, null)
        host.run(3000)
        assertTrue(VpnStateService.isConnected())
        assertConnected("Canada")
        assertEquals(500, balance())
        assertTrue(host.services.containsKey(CountdownService::class.java))
        assertTrue(timerShown())
        // About three seconds into the hour the timer reads 59:5x, so the countdown begins when
        // the connection comes up.
        landed().let { assertTrue(it, it.matches(Regex("Points are not enough disconnecting in : 59:5\\d"))) }
    }

    @Test
    fun connectButtonWhileConnectedStopsTheChosenProtocol() {
        start(points = 500)
        connect(R.id.ikev2_connection, "Germany")
        assertConnected("Germany")
        // The connect button while connected stops the IKEv2 tunnel and CountdownService and hides
        // the timer.
        tap(R.id.btnConnect)
        assertFalse(VpnStateService.isConnected())
        assertFalse(host.services.containsKey(CountdownService::class.java))
        assertTrue(idle())
        assertFalse(timerShown())

        // The same button stops OpenVPN when that is the chosen protocol.
        connect(R.id.openvpn_connection, "Netherlands")
        assertConnected("Netherlands")
        tap(R.id.btnConnect)
        assertEquals("NOCONNECTION", OpenVPNService.getStatus())
        assertTrue(idle())
    }

    @Test
    fun buyPointsAndRateUs() {
        start()
        tap(R.id.buyPoints)
        assertTrue(host.top is BuyPoints)
        // BuyPoints is finished directly, and the short run brings Main back to the top before the
        // next tap.
        host.top.finish()
        host.run(100)

        tap(R.id.rateUs)
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_RateNow).performClick()
        host.run(100)
        // Rate now sends a view intent for the app's store page and closes the dialog, yet leaves
        // dontshowagain false.
        assertEquals("market://details?id=com.mirator.vpn.ip", host.outsideIntents.last().dataString)
        assertFalse(dialog.isShowing)
        assertFalse(session.getDontShow("dontshowagain"))

        tap(R.id.rateUs)
        dialog = ShadowDialog.getLatestDialog()
        // Never show again closes the dialog and stores dontshowagain as true.
        dialog.findViewById<View>(R.id.btn_neverShowAgain).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(session.getDontShow("dontshowagain"))
    }

    // Rules
    @Test
    fun theCostIsChargedOnlyFrom1000Up() {
        // Exactly 1000 is charged in full, leaving 0, with no timer: the threshold includes 1000.
        start(points = 1000)
        connect(R.id.ikev2_connection, "Japan")
        assertConnected("Japan")
        assertEquals(0, balance())
        assertFalse(timerShown())
        // Disconnects so the next case starts from the idle screen.
        tap(R.id.btnConnect)

        // 999 is one below the cost: no charge, and the countdown shows.
        RewardDataBaseHelper(host.app).updatePoints(999)
        connect(R.id.openvpn_connection, "France")
        assertConnected("France")
        assertEquals(999, balance())
        assertTrue(timerShown())
        tap(R.id.btnConnect)

        RewardDataBaseHelper(host.app).writableDatabase.delete("reward_table", null, null)
        connect(R.id.ikev2_connection, "Germany")                // no balance row: counts as 0
        assertConnected("Germany")
        assertTrue(timerShown())
    }

    @Test
    fun theLowPointsCountdownDisconnectsAt0001() {
        start(points = 10)
        connect(R.id.openvpn_connection, "France")
        // 3 570 000 ms is 59.5 minutes, leaving about half a minute of the hour to step through.
        host.run(3_570_000)
        // Half-second steps until the landed text ends in 00:02, with the tunnel checked as up at
        // each step.
        while (!landed().endsWith(" 00:02")) {
            assertEquals("CONNECTED", OpenVPNService.getStatus())
            host.run(500)
        }
        assertConnected("France")
        assertEquals("CONNECTED", OpenVPNService.getStatus())
        // One more second passes the last tick, 00:01, which disconnects, clears the screen and
        // stops the service.
        host.run(1000)
        assertEquals("NOCONNECTION", OpenVPNService.getStatus())
        assertTrue(idle())
        assertFalse(timerShown())
        assertFalse(host.services.containsKey(CountdownService::class.java))
    }

    @Test
    fun aNewStartOfTheCountdownBeginsTheHourAgain() {
        // The service is built and started on its own, without the app host.
        val service = Robolectric.buildService(CountdownService::class.java).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES)
        // A second start 30 minutes in restarts the hour rather than carrying on, so 31 minutes
        // later the last tick is 60 - 31 = 29:00 and the first run's 00:00 never comes.
        service.startCommand(0, 2)
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES)
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
        val ticks = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.getStringExtra("countdownText") }
        assertEquals("29:00", ticks.last())
        assertFalse(ticks.contains("00:00"))
    }

    @Test
    fun serversKeepsOnlyTheChosenProtocol() {
        start()
        tap(R.id.openvpn_connection)
        tap(R.id.layoutMainServers)
        // With OpenVPN chosen, only France, Singapore and Netherlands are listed.
        assertEquals(listOf("France", "Singapore", "Netherlands"), serverRows().map { country(it) })
        tap(R.id.btnClose)

        // A stored list without OpenVPN servers.
        val ikev2Only = com.mirator.vpn.ip.util.Common.fetchServers(session)!!.filter { it.protocolType == "IKEV2" }
        // Overwriting serversReward with only the IKEV2 entries leaves OpenVPN nothing, so Servers
        // shows no rows and a toast.
        session.saveUserVpnData("serversReward", com.google.gson.Gson().toJson(ikev2Only))
        tap(R.id.layoutMainServers)
        assertTrue(serverRows().isEmpty())
        assertEquals("No servers found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aConnectionNotUpWithin10sIsStopped() {
        start(permitted = false)
        // 9.8 s with consent unanswered: the attempt has been running just under 10 s.
        connect(R.id.ikev2_connection, "Germany", 9800)
        // The VPN consent was never answered: VpnProfileControlActivity still waits.
        assertTrue(host.top is VpnProfileControlActivity)
        // Main is not on top, so it is found among the host's activities.
        assertEquals("Connecting...", (host.activities.first { it.get() is Main }.get()
            .findViewById<TextView>(R.id.txtConnectionInfo)).text.toString())
        // 300 ms more passes 10 s: the attempt is stopped and the status returns to Tap to
        // Connect.
        host.run(300)
        assertFalse(VpnStateService.isConnected())
        assertEquals("Tap to Connect...", (host.activities.first { it.get() is Main }.get()
            .findViewById<TextView>(R.id.txtConnectionInfo)).text.toString())
    }
}
