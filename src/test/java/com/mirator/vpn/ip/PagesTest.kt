/*
 * Drives the screens around Main under Robolectric: the terms screen, Main's tabs and drawer, the
 * no-connection dialog, the three web pages with their interstitials, the rate prompt and
 * BuyPoints purchases. Most tests launch a fresh AppHost through startMain, which marks the run as
 * a later one so the launch reaches Main; the rate-prompt and purchase rules instead build a bare
 * activity and idle the main looper themselves. Balances come straight from the reward database,
 * and the launch count and first-launch date from CacheManager, so a test can move the
 * first-launch date back to meet the three-day rule without waiting. leave ends a launch cleanly
 * so a test can start another.
 */
package com.mirator.vpn.ip

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.ui.AgreeTermsPrivacy
import com.mirator.vpn.ip.ui.BuyPoints
import com.mirator.vpn.ip.ui.Main
import com.mirator.vpn.ip.ui.WebViewPrivacy
import com.mirator.vpn.ip.ui.WebViewSuggestions
import com.mirator.vpn.ip.ui.WebViewUserSolutions
import com.mirator.vpn.ip.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * A getter, so every read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val session get() = CacheManager(app)
    /**
     * One day in milliseconds, 86 400 000, used to move the stored first-launch date back.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Read as a string and parsed; with no row the balance counts as 0.
     */
    private fun balance(): Int =
        RewardDataBaseHelper(app).points.use { if (it.moveToFirst()) it.getString(1).toInt() else 0 }

    /**
     * A null active network is what the app reads as offline.
     */
    private fun goOffline() =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** A later run (terms agreed) from Splash to Main; offline from the start unless [online]. */
    private fun startMain(host: AppHost, online: Boolean = true): Main {
        session.putIfFirstTime("is_first_time", true)
        // Going offline before launch means Main starts without a network and shows NoConnection
        // at once.
        if (!online) goOffline()
        host.launch()
        assertTrue(host.runUntil { host.top is Main })
        // 200 ms lets Main's first layout and any start-up dialog land before the caller looks.
        host.run(200)
        return host.top as Main
    }

    private fun click(host: AppHost, activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // 200 ms after each click lets the next activity or dialog come up.
        host.run(200)
    }

    /**
     * Opens the drawer, picks the item as a user does, and checks the drawer is closed again.
     * Robolectric never draws the window, so the drawer's slide is stepped here as frames would.
     */
    private fun drawerItem(host: AppHost, main: Main, id: Int) {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // false opens without the slide, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // performIdentifierAction runs the item's handler the way a tap on it would.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        // 40 frames of 16 ms, about 640 ms, let the drawer's closing slide run to its end.
        repeat(40) { drawer.computeScroll(); host.run(16) }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    /** Main's back press: the app is left. Ends a launch so the next one starts afresh. */
    private fun leave(host: AppHost, main: Main) {
        main.onBackPressedDispatcher.onBackPressed()
        host.run()
        // No activity left means the next AppHost starts from nothing.
        assertTrue(host.activities.isEmpty())
    }

    /**
     * Only a showing dialog with a Rate now button counts, so NoConnection or other dialogs are
     * never taken for the prompt.
     */
    private fun rateDialog(): Dialog? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_RateNow) != null }

    @Test
    fun termsCancelLeavesTheAppAndAgreeOpensMainAfterThePolicyLink() {
        var host = AppHost()
        host.launch()
        // Nothing stored, so the launch stops at the terms screen.
        assertTrue(host.runUntil { host.top is AgreeTermsPrivacy })
        // Cancel finishes the terms screen and leaves no activity.
        click(host, host.top, R.id.cancelImageView)
        assertTrue(host.activities.isEmpty())

        host = AppHost()
        host.launch()
        assertTrue(host.runUntil { host.top is AgreeTermsPrivacy })
        val terms = host.top
        // The policy link opens WebViewPrivacy on top, and closing it returns to the very same
        // terms instance.
        click(host, terms, R.id.privacyPolicyLink)
        assertTrue(host.top is WebViewPrivacy)
        click(host, host.top, R.id.btnClose)
        assertSame(terms, host.top)
        // Agree finishes the terms screen and leaves Main as the only activity.
        click(host, terms, R.id.btnAgree)
        assertTrue(terms.isFinishing)
        assertTrue(host.top is Main)
        assertEquals(1, host.activities.size)
    }

    @Test
    fun mainShowsTabsAndBalanceAndEachDrawerItemDoesItsJob() {
        val host = AppHost()
        RewardDataBaseHelper(app).insertPoints(1200)
        val main = startMain(host)
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // Three tabs in this order, each with an icon.
        assertEquals(listOf("Home", "Points", "More"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.icon != null })
        assertEquals("1200", main.findViewById<TextView>(R.id.txtPointsText).text.toString())

        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        // Starting on the third tab makes the Home item's jump back to 0 visible.
        pager.currentItem = 2
        drawerItem(host, main, R.id.nav_home)
        assertEquals(0, pager.currentItem)
        // With no resolver checks, the first rate item sends the store app link.
        drawerItem(host, main, R.id.rate_us)
        assertEquals(Uri.parse("market://details?id=com.mirator.vpn.ip"), host.outsideIntents.last().data)
        // With no app for store links, only a browser: the store's web page.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mirator.vpn.ip"))
        // The web link gets a resolver and activity checks are turned on, so the store app link no
        // longer resolves and the item falls back to the web page.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo() })
        shadowOf(app).checkActivities(true)
        drawerItem(host, main, R.id.rate_us)
        assertEquals(web.data, host.outsideIntents.last().data)
        // Checks are turned off again before the remaining items.
        shadowOf(app).checkActivities(false)
        drawerItem(host, main, R.id.facebook)
        assertEquals(Uri.parse(Constant.FACEBOOK_URL), host.outsideIntents.last().data)
        // Each page opens on top of Main, and its close button returns to the same Main.
        for ((id, page) in listOf(
            R.id.privacypolicy to WebViewPrivacy::class.java,
            R.id.feedback to WebViewSuggestions::class.java,
            R.id.usersolutions to WebViewUserSolutions::class.java,
        )) {
            drawerItem(host, main, id)
            assertTrue(page.isInstance(host.top))
            click(host, host.top, R.id.btnClose)
            assertSame(main, host.top)
        }
        leave(host, main)
    }

    @Test
    fun mainStartedOfflineShowsNoConnectionWithWifiSettings() {
        val host = AppHost()
        val main = startMain(host, online = false)
        // Starting offline shows NoConnection under the fragment_alert tag.
        val alert = main.supportFragmentManager.findFragmentByTag("fragment_alert") as NoConnection
        assertTrue(alert.dialog!!.isShowing)
        // The Wi-Fi button sends the wireless-settings intent.
        alert.requireView().findViewById<View>(R.id.btn_wifi).performClick()
        host.run(200)
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, host.outsideIntents.last().action)
        // Got it dismisses the dialog, removing the fragment.
        alert.requireView().findViewById<View>(R.id.btn_GotIt).performClick()
        host.run(200)
        assertNull(main.supportFragmentManager.findFragmentByTag("fragment_alert"))
    }

    // Then the balance refreshed when Main resumes
    @Test
    fun buyPointsFromHomeAddsOnlyACompletedPurchase() {
        val host = AppHost()
        RewardDataBaseHelper(app).insertPoints(1200)
        val main = startMain(host)
        click(host, main, R.id.buyPoints)
        val buy = host.top as BuyPoints
        // Three packages, in this order.
        assertEquals(
            listOf("10,000 points", "50,000 points", "100,000 points"),
            listOf(R.id.btnSku1, R.id.btnSku2, R.id.btnSku3).map { buy.findViewById<TextView>(it).text.toString() },
        )
        // With no completed purchase queued, a buy adds nothing and toasts.
        click(host, buy, R.id.btnSku2)
        assertEquals(1200, balance())
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast())
        // The yearly product completes the next buy, and the second package adds 50 000: 1200 + 50
        // 000 = 51 200.
        BillingClient.completeNextPurchaseForTest(Constant.YEARLY_PRODUCT_ID)
        click(host, buy, R.id.btnSku2)
        assertEquals(51200, balance())
        click(host, buy, R.id.btnClose)
        assertSame(main, host.top)
        // The toolbar shows the new balance once Main is back on top.
        assertEquals("51200", main.findViewById<TextView>(R.id.txtPointsText).text.toString())
    }

    @Test
    fun webPagesLoadOnlineOrSayOfflineAndLeaveThroughTheInterstitial() {
        // Each page: its drawer item, its WebView, the URL it should load, and a reader for its
        // interstitial field.
        class Page(val item: Int, val web: Int, val url: String, val ad: (Activity) -> Any?)
        val pages = listOf(
            Page(R.id.privacypolicy, R.id.webView_PrivacyPolicy, "https://appsite.example/privacy-policy") { (it as WebViewPrivacy).connectInterstitial },
            Page(R.id.feedback, R.id.webView_Suggestion, "https://appsite.example/suggestion") { (it as WebViewSuggestions).webviewInterstitial },
            Page(R.id.usersolutions, R.id.webView_UserSolutions, Constant.WEB_USERSOLUTIONS) { (it as WebViewUserSolutions).webviewInterstitial },
        )
        val host = AppHost()
        val main = startMain(host)
        // Online first, then offline for the rest of the test, since nothing turns the network
        // back on.
        for (online in listOf(true, false)) {
            if (!online) goOffline()
            // Each page is left once by its close button and once by back.
            for (page in pages) for (byClose in listOf(true, false)) {
                drawerItem(host, main, page.item)
                val web = host.top
                // Offline nothing is loaded, the container gives way to the offline message, and
                // no interstitial is loaded.
                assertEquals(if (online) page.url else null, shadowOf(web.findViewById<WebView>(page.web)).lastLoadedUrl)
                assertEquals(online, web.findViewById<View>(R.id.webContainer).visibility == View.VISIBLE)
                assertEquals(!online, web.findViewById<View>(R.id.noConnectionMessage).visibility == View.VISIBLE)
                assertEquals(online, page.ad(web) != null)
                if (byClose) web.findViewById<View>(R.id.btnClose).performClick()
                else (web as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                // With an ad loaded the page waits for it to be dismissed.
                assertEquals(!online, web.isFinishing)
                // After 200 ms the ad has been dismissed, the page has finished and its
                // interstitial field is cleared.
                host.run(200)
                assertTrue(web.isFinishing)
                assertNull(page.ad(web))
                assertSame(main, host.top)
            }
        }
    }

    @Test
    fun thirdLaunchThreeDaysOnShowsTheRatePromptUntilNeverAgain() {
        // Two launches, each left by back, count 2 and show no prompt.
        repeat(2) { val host = AppHost(); leave(host, startMain(host)) }
        assertNull(rateDialog())
        // Moving the first-launch date three days back meets the time rule, so the third launch
        // shows the prompt.
        session.putFirstLaunch("date_firstlaunch", session.getFirstLaunch("date_firstlaunch") - 3 * day)
        var host = AppHost()
        var main = startMain(host)
        val dialog = rateDialog()!!
        dialog.findViewById<View>(R.id.btn_neverShowAgain).performClick()
        assertFalse(dialog.isShowing)
        leave(host, main)
        host = AppHost()
        main = startMain(host)
        // The fourth launch shows nothing and the count stays 3: after never-again, launches are
        // not counted.
        assertNull(rateDialog())
        assertEquals(3L, session.getLaunchCount("launch_count"))
    }

    // AppRater: both thresholds must be met
    @Test
    fun ratePromptWaitsForThreeLaunchesAndThreeDays() {
        // AppRater only needs an activity, so a bare one is built and app_launched is called as
        // each launch.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun launch(): Boolean {
            AppRater.app_launched(activity)
            shadowOf(Looper.getMainLooper()).idle()
            // Returns whether the prompt showed, closing it so the next call starts with none
            // showing.
            return rateDialog()?.also { it.findViewById<View>(R.id.btnClose).performClick() } != null
        }
        assertFalse(launch())
        // The first call stored the first-launch date.
        val first = session.getFirstLaunch("date_firstlaunch")
        assertFalse(launch())
        session.putFirstLaunch("date_firstlaunch", first - 3 * day + 60 * 60 * 1000L)
        assertFalse(launch()) // third launch, an hour short of three days
        session.putFirstLaunch("date_firstlaunch", first - 3 * day)
        // Exactly three days back with the third launch: the prompt shows.
        assertTrue(launch())
        assertTrue(launch()) // closing does not reset the count: it comes again

        // Removing launch_count restarts the count while a date 30 days back keeps the time rule
        // met, so only the third new launch shows it.
        session.removeData("launch_count")
        session.putFirstLaunch("date_firstlaunch", first - 30 * day)
        assertFalse(launch())
        assertFalse(launch())
        assertTrue(launch())
    }

    // BuyPoints: a purchase pays only when completed, with the bought product's own package
    @Test
    fun purchaseAddsTheBoughtPackageOnlyWhenCompleted() {
        // BuyPoints built on its own, with no balance row yet.
        val buy = Robolectric.buildActivity(BuyPoints::class.java).setup().get()
        fun tap(id: Int) {
            buy.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Lifetime is queued, yet the first tap buys the first package, which adds nothing: a
        // queued completion applies only to its own product.
        BillingClient.completeNextPurchaseForTest(Constant.LIFETIME_PRODUCT_ID)
        tap(R.id.btnSku1)
        assertEquals(0, balance())
        tap(R.id.btnSku3)
        // The queued lifetime purchase now completes on the third package.
        assertEquals(100000, balance()) // no row yet: the package becomes the balance
        BillingClient.completeNextPurchaseForTest(Constant.MONTHLY_PRODUCT_ID)
        tap(R.id.btnSku1)
        // 100 000 + 10 000 from the monthly first package = 110 000.
        assertEquals(110000, balance())
        BillingClient.completeNextPurchaseForTest(Constant.YEARLY_PRODUCT_ID)
        tap(R.id.btnSku2)
        // 110 000 + 50 000 from the yearly second package = 160 000.
        assertEquals(160000, balance())
    }
}
