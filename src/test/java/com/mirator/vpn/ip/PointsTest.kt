/*
 * Drives the points features under Robolectric from a fresh install: the install gift, the
 * free-points tile with its one-minute timer, the two-minute claim, the rewarded video, the daily
 * check-in, invite and the package page, then the rules under them in the check-in states, the
 * timer services and the reward database. Most tests start at firstRunMain, which agrees to the
 * terms and plays the gift's card, leaving 1200 points. Credit cards appear only after their flip
 * animation, which playFlip starts by hand, and timer labels are followed through ticks, which
 * waits on each countdown broadcast rather than on clock time. AdsStandIn.failLoads and failShows
 * switch ads between loaded and missing.
 */
package com.mirator.vpn.ip

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAdView
import com.mirator.vpn.ip.services.TimerServiceOneMint
import com.mirator.vpn.ip.services.TimerServiceTwoMint
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.sign.widget.SignItemBean
import com.mirator.vpn.ip.sign.widget.SignScrollView
import com.mirator.vpn.ip.sign.widget.SignUtil
import com.mirator.vpn.ip.ui.AgreeTermsPrivacy
import com.mirator.vpn.ip.ui.BuyPoints
import com.mirator.vpn.ip.ui.Main
import com.mirator.vpn.ip.ui.TabHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The points: install gift, free points, claim, video, daily check-in, invite and package, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {

    // ---- helpers ----

    private fun balance(host: AppHost): Int? =
        RewardDataBaseHelper(host.app).points.use { if (it.moveToFirst()) it.getString(1).toInt() else null }

    /**
     * Read from the top activity, so only while Main is on top.
     */
    private fun toolbar(host: AppHost) = host.top.findViewById<TextView>(R.id.txtPointsText).text.toString()

    /**
     * performClick returns true only when a click listener ran, so a button without one fails
     * here.
     */
    private fun click(root: View, id: Int) = assertTrue(root.findViewById<View>(id).performClick())

    /**
     * The latest shown dialog of that class, or null; earlier ones of the same class are passed
     * over.
     */
    private fun dialog(host: AppHost, cls: Class<out Dialog>): Dialog? = host.shownDialogs().lastOrNull { cls.isInstance(it) }

    /**
     * The dialog fragments are found by the fragment_alert tag in the top activity.
     */
    private fun alert(host: AppHost) =
        (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("fragment_alert")

    /**
     * Robolectric's ViewAnimator shadow swaps the shown child without starting its in-animation;
     * a phone plays it, and the dialogs' credit cards hang on its listener. This plays it.
     */
    private fun playFlip(dialog: Dialog) {
        val flipper = dialog.findViewById<ViewFlipper>(R.id.view_flipper)
        // The in-animation belongs to the flipper, so starting it on the shown child triggers the
        // listener that reveals the card.
        flipper.currentView.startAnimation(flipper.inAnimation)
    }

    /**
     * Runs the clock a tenth of a second at a time until [done] holds for the label
     * (btn_getTimerPoints under [root]), letting each tick's label land before going on, as a
     * phone's ticks a second apart do: TabPoints sets it after a hop to a background thread.
     * Robolectric's frames move the clock on a little now and then, so ticks are followed by
     * their broadcasts, not counted by the clock.
     */
    private fun ticks(host: AppHost, root: View, done: (String) -> Boolean) {
        val label = { root.findViewById<TextView>(R.id.btn_getTimerPoints).text.toString() }
        // The newest countdownTwoMintsUpdate broadcast so far gives the text the label should
        // reach.
        val tick = { shadowOf(host.app).broadcastIntents.last { it.action == "com.mirator.vpn.ip.countdownTwoMintsUpdate" } }
        // Each pass runs 100 ms and then waits for the label to match the newest tick, so no tick
        // is skipped and an exact value such as 01:30 can be stopped on.
        while (!done(label())) {
            host.run(100)
            host.settle { label() == tick().getStringExtra("countdownTextTwoMint") }
        }
    }

    /** A fresh install taken through the terms to Main, its install gift showing. */
    private fun termsToMain(): AppHost {
        val host = AppHost()
        // Nothing stored, so the launch stops at the terms screen.
        host.launch()
        assertTrue(host.runUntil { host.top is AgreeTermsPrivacy })
        // Agree is clicked through the terms' window.
        click(host.top.window.decorView, R.id.btnAgree)
        host.run()
        assertTrue(host.top is Main)
        return host
    }

    /** A fresh install taken through the terms to Main, its install gift played out: 1200 points. */
    private fun firstRunMain(): AppHost {
        val host = termsToMain()
        // The !! fails if the gift never showed; the flip and 5 s let the card finish and the
        // dialog close.
        playFlip(dialog(host, InstallGift::class.java)!!)
        host.run(5000)
        return host
    }

    private fun pointsTab(host: AppHost): View {
        // Page 1 is the Points tab.
        host.top.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        host.run()
        // The whole window is returned, so lookups reach the toolbar and any tab that is laid out.
        return host.top.window.decorView
    }

    private fun tabHome(host: AppHost) =
        (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TabHome>().single()

    /**
     * Collects every text under the view, depth first, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // ---- jobs ----

    @Test
    fun firstRunGiftStores1200AndMarksTheInstall() {
        val host = termsToMain()
        val gift = dialog(host, InstallGift::class.java)!!
        // The gift card offers +1200.
        assertEquals("+1200", gift.findViewById<TextView>(R.id.credit).text.toString())
        // The 1200 is stored while the gift still shows, and is_first_time stays false until it
        // closes.
        assertEquals(1200, balance(host))
        assertEquals("1200", toolbar(host))
        assertFalse(CacheManager(host.app).getCheckIfFirstTime("is_first_time"))

        playFlip(gift)
        host.run(5000)
        assertFalse(gift.isShowing)
        // Once the card has played and the dialog closed, the install is marked.
        assertTrue(CacheManager(host.app).getCheckIfFirstTime("is_first_time"))

        val next = AppHost()
        next.launch()
        // Waits for either screen, so landing on the terms fails the next assert rather than
        // timing out.
        assertTrue(next.runUntil { next.top is Main || next.top is AgreeTermsPrivacy })
        assertTrue(next.top is Main)
        assertNull(dialog(next, InstallGift::class.java))
        assertEquals(1200, balance(next))
    }

    @Test
    fun freePointsTileGives50OncePerMinute() {
        val host = firstRunMain()
        val root = host.top.window.decorView
        click(root, R.id.pointsPackage)
        host.run()
        // The tile starts TimerServiceOneMint and shows FreeRandomPoints.
        assertTrue(host.services.containsKey(TimerServiceOneMint::class.java))
        val free = dialog(host, FreeRandomPoints::class.java)!!
        playFlip(free)
        host.run(1000)
        assertTrue(free.findViewById<View>(R.id.credit).isShown)
        assertEquals("+50", free.findViewById<TextView>(R.id.credit).text.toString())
        click(free.window!!.decorView, R.id.btn_credit_get)   // interstitial loaded: +50 once it closes
        host.run()
        assertFalse(free.isShowing)
        // 1200 + 50 = 1250, in the store and the toolbar.
        assertEquals(1250, balance(host))
        assertEquals("1250", toolbar(host))

        click(root, R.id.pointsPackage)                        // within the minute
        host.run()
        // A second tap within the minute shows TryAgainDialog and adds nothing.
        assertNotNull(dialog(host, TryAgainDialog::class.java))
        assertNull(dialog(host, FreeRandomPoints::class.java))
        assertEquals(1250, balance(host))

        host.run(60000)
        // A full minute runs the timer out; settle waits until TabHome sees the service stopped.
        host.settle { !tabHome(host).isServiceRunning }
        AdsStandIn.failLoads = true                            // no interstitial this time: +50 at once
        click(root, R.id.pointsPackage)
        host.run()
        // Reset so later loads succeed again.
        AdsStandIn.failLoads = false
        val again = dialog(host, FreeRandomPoints::class.java)!!
        // A new dialog instance each time.
        assertTrue(again !== free)
        click(again.window!!.decorView, R.id.btn_credit_get)
        // No run after the click: without an interstitial the dialog is closed by the click
        // itself, with the balance 1250 + 50 = 1300.
        assertFalse(again.isShowing)
        assertEquals(1300, balance(host))
    }

    @Test
    fun claim200StartsTwoMinuteCountdownThatSurvivesARebuild() {
        val host = firstRunMain()
        var root = pointsTab(host)
        click(root, R.id.getpoints)
        host.run()
        // The claim adds 200 at once: 1200 + 200 = 1400.
        assertEquals(1400, balance(host))
        assertEquals("1400", toolbar(host))
        assertTrue(alert(host) is PointsGiftDialog)
        click(alert(host)!!.requireView(), R.id.btnAcceptReward)
        host.run()
        assertNull(alert(host))
        // The two-minute countdown shows 02:00 and ticks while the claim button stays disabled.
        host.settle { root.findViewById<TextView>(R.id.btn_getTimerPoints).text.toString() == "02:00" }
        ticks(host, root) { it == "01:30" }
        assertFalse(root.findViewById<View>(R.id.getpoints).isEnabled)

        host.activities.last().recreate()                       // the tab's view is rebuilt
        host.run()
        root = host.top.window.decorView
        pointsTab(host)
        // After the rebuild the label resumes at 01:30 from the running countdown, with the button
        // still disabled.
        host.settle { root.findViewById<TextView>(R.id.btn_getTimerPoints).text.toString() == "01:30" }
        assertFalse(root.findViewById<View>(R.id.getpoints).isEnabled)
        ticks(host, root) { it == "01:00" }

        ticks(host, root) { it == "00:02" }
        host.run(1000)                                           // "00:01" is the last tick
        // The label returns to +200 and the claim button is enabled again.
        host.settle { root.findViewById<TextView>(R.id.btn_getTimerPoints).text.toString() == "+200" }
        assertTrue(root.findViewById<View>(R.id.getpoints).isEnabled)
        click(root, R.id.getpoints)
        host.run()
        // 1400 + 200 = 1600.
        assertEquals(1600, balance(host))
    }

    @Test
    fun watchVideoGives500ThroughTheRewardedAd() {
        val host = firstRunMain()
        val root = pointsTab(host)
        val label = root.findViewById<TextView>(R.id.btnWatchVideo)
        assertEquals(host.app.getString(R.string.watch_video), label.text.toString())
        AdsStandIn.failLoads = true                              // the next ad won't come
        click(root, R.id.btnWatchVideo_Continer)
        host.run()
        // The ad loaded earlier plays and credits 500: 1200 + 500 = 1700.
        assertEquals(1700, balance(host))
        assertEquals("1700", toolbar(host))
        assertTrue(alert(host) is PointsGiftDialogVideo)
        click(alert(host)!!.requireView(), R.id.btnAcceptReward)
        host.run(20000)                                          // reload retries run out

        click(root, R.id.btnWatchVideo_Continer)                 // no ad: "Loading" and a new load
        assertEquals("Loading", label.text.toString())
        AdsStandIn.failLoads = false
        host.run()
        // Once loads succeed the label returns to the watch-video text, and nothing is credited
        // without a watched ad.
        assertEquals(host.app.getString(R.string.watch_video), label.text.toString())
        assertEquals(1700, balance(host))
    }

    @Test
    fun dailyCheckInCreditsTheDayOnce() {
        val host = firstRunMain()
        val root = pointsTab(host)
        // SignUtil's items give each day's credit, in day order.
        val credits = SignUtil.getSignItems().map { it.credit }
        click(root, R.id.btn_daily_check_in)
        host.run()
        val daily = dialog(host, daily_check_in::class.java) as daily_check_in
        val view = daily.window!!.decorView
        // Every text under the sign scroll, so each day's label and credit can be matched.
        val days = texts(view.findViewById<SignScrollView>(R.id.view_sign_scroll))
        // Day i + 1 must show both its label and its credit with a plus sign.
        credits.forEachIndexed { i, c -> assertTrue(days.contains("Day ${i + 1}") && days.contains("+$c")) }

        click(view, R.id.tv_go)
        host.run(9000)
        // Nine seconds after the tap the button still reads the check-in string.
        assertEquals(host.app.getString(R.string.credit_daily_check_in_btn_check_in), view.findViewById<TextView>(R.id.tv_go).text.toString())
        host.run(1000)                                           // the 10 s result
        assertEquals(host.app.getString(R.string.credit_daily_check_in_successfully), view.findViewById<TextView>(R.id.tv_go).text.toString())
        host.run(1000)                                           // the day counter's flip, then the credit card
        // tv_Number shows the total check-ins, 1 after the first.
        assertEquals("1", view.findViewById<TextView>(R.id.tv_Number).text.toString())
        playFlip(daily)
        host.run(1000)
        assertTrue(view.findViewById<View>(R.id.credit).isShown)
        assertEquals(credits[0].toString(), view.findViewById<TextView>(R.id.credit).text.toString())
        click(view, R.id.btn_credit_get)
        host.run()
        assertFalse(daily.isShowing)
        // The day's credit is added once the card's button is clicked: 1200 + credits[0].
        assertEquals(1200 + credits[0], balance(host))

        click(root, R.id.btn_daily_check_in)                     // again the same day
        host.run()
        val again = dialog(host, daily_check_in::class.java) as daily_check_in
        val view2 = again.window!!.decorView
        // Already checked in today: the status line shows and the button reads Got it.
        assertEquals(View.VISIBLE, view2.findViewById<View>(R.id.tv_daily_sign_status).visibility)
        assertEquals(host.app.getString(R.string.common_btn_got_it), view2.findViewById<TextView>(R.id.tv_go).text.toString())
        click(view2, R.id.tv_go)
        // 11 s covers the wait, after which the dialog closes with no second credit.
        host.run(11000)
        assertFalse(again.isShowing)
        assertEquals(1200 + credits[0], balance(host))
    }

    @Test
    fun inviteSharesTheStoreLinkPackageOpensBuyPointsNativeAdShows() {
        val host = firstRunMain()
        val root = pointsTab(host)
        val template = root.findViewById<ViewGroup>(R.id.my_template)
        assertTrue((0 until template.childCount).any { template.getChildAt(it) is NativeAdView })

        click(root, R.id.invite_friend)
        host.run()
        val share = host.outsideIntents.single { it.action == Intent.ACTION_SEND }
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.mirator.vpn.ip"))

        click(root, R.id.btnPointsPackage)
        host.run()
        assertTrue(host.top is BuyPoints)
    }

    // ---- rules ----

    private fun days(vararg credits: Int) = ArrayList(credits.map { c -> SignItemBean().apply { credit = c } })

    @Test
    fun checkInDayStatesAndTheCreditOffered() {
        val host = firstRunMain()
        val activity = host.top as FragmentActivity
        val items = days(10, 20, 30, 40, 50, 60, 70)
        // A dialog built without showing it, to call setSignItemStates directly.
        daily_check_in(activity, true, true).apply {
            setSignItemStates(items, 2, 3)
            // Two days done: the first two read 1, the third takes the given status 3, the rest 4.
            assertEquals(listOf(1, 1, 3, 4, 4, 4, 4), items.map { it.status })
            setSignItemStates(items, 7, 2)                       // past the end: back to day 1
            assertEquals(listOf(2, 4, 4, 4, 4, 4, 4), items.map { it.status })
        }

        // A calendar date n days back from now, in milliseconds.
        val daysAgo = { n: Int -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.timeInMillis }
        val checkIn = host.app.getString(R.string.credit_daily_check_in_btn_check_in)
        val gotIt = host.app.getString(R.string.common_btn_got_it)
        // stored count and last check-in time -> day statuses, credit set up (0: none), button
        fun restore(count: Int, time: Long, statuses: List<Int>, credit: Int, button: String) {
            val daily = daily_check_in(activity, true, true)
            daily.signItems = days(10, 20, 30, 40)
            // SignInCount stands for the days done in the current cycle.
            daily.SignInCount = count
            // restoreSignProgress uses the last check-in time with SignInCount to set each day's
            // status, currentPoints and the button text.
            daily.restoreSignProgress(time)
            assertEquals("count $count", statuses, daily.signItems.map { it.status })
            assertEquals("count $count", credit, daily.currentPoints)
            assertEquals("count $count", button, daily.btnCheckIn.text.toString())
        }
        restore(0, 0, listOf(2, 4, 4, 4), 0, checkIn)            // never checked in
        restore(0, daysAgo(0), listOf(2, 4, 4, 4), 0, gotIt)     // checked in today (count stays 0)
        restore(2, daysAgo(0), listOf(1, 3, 4, 4), 20, gotIt)    // day 2 done today
        restore(2, daysAgo(1), listOf(1, 1, 2, 4), 30, checkIn)  // day 2 yesterday: day 3 next
        restore(4, daysAgo(1), listOf(2, 4, 4, 4), 10, checkIn)  // last day yesterday: cycle restarts
        restore(2, daysAgo(2), listOf(2, 4, 4, 4), 10, checkIn)  // a day missed: back to day 1

        // stored count, total and time -> the day offered and credited, then the stored counts
        val prefs = host.app.getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE)
        val credits = SignUtil.getSignItems().map { it.credit }
        fun checkIn(count: Int, total: Int, time: Long, day: Int, counts: List<Int>) {
            // commit writes synchronously, so the dialog shown next reads these values.
            prefs.edit().putInt("key_last_sign_in_counts", count).putInt("key_last_sign_in_total_counts", total)
                .putLong("key_last_sign_in_time", time).commit()
            val daily = daily_check_in(activity, true, true).apply { show() }
            host.run()
            val view = daily.window!!.decorView
            // Days before the offered one read 1 and that day reads 2; for day 2 that is [1, 2].
            assertEquals(List(day - 1) { 1 } + 2, daily.signItems.take(day).map { it.status })
            click(view, R.id.tv_go)
            // 11 s covers the 10 s check-in result.
            host.run(11000)
            // -1 as default makes a missing key fail the compare.
            assertEquals(counts, listOf("key_last_sign_in_counts", "key_last_sign_in_total_counts").map { prefs.getInt(it, -1) })
            assertEquals(counts[1].toString(), view.findViewById<TextView>(R.id.tv_Number).text.toString())
            val before = balance(host)!!
            click(view, R.id.btn_credit_get)
            host.run()
            // The credit added is the offered day's own, credits[day - 1].
            assertEquals(before + credits[day - 1], balance(host))
        }
        checkIn(1, 1, daysAgo(1), 2, listOf(2, 2))               // the day after day 1: day 2
        AdsStandIn.failShows = true                              // the interstitial can't show: credited all the same
        checkIn(2, 2, daysAgo(2), 1, listOf(1, 3))               // a day missed: day 1, the total goes on
    }

    @Test
    fun timersEndAtTheirLastTick() {
        val host = firstRunMain()
        val root = pointsTab(host)
        val label = root.findViewById<TextView>(R.id.btn_getTimerPoints)
        click(root, R.id.getpoints)                              // two minutes, ends at "00:01"
        click(root, R.id.pointsPackage)                          // one minute, ends at its last broadcast (0)
        host.run()
        val home = tabHome(host)
        // Both timers are running once the two-minute label shows 02:00.
        host.settle { label.text.toString() == "02:00" }

        // At 01:01 the one-minute timer, started with the claim, is still running.
        ticks(host, root) { it == "01:01" }
        assertTrue(home.isServiceRunning)
        // Ticks until TabHome sees the one-minute service stopped, the two-minute label ticking on
        // meanwhile.
        ticks(host, root) { !home.isServiceRunning }
        assertFalse(host.services.containsKey(TimerServiceOneMint::class.java))

        ticks(host, root) { it == "00:02" }
        assertFalse(root.findViewById<View>(R.id.getpoints).isEnabled)
        // At 00:02 the claim is still locked and its service still running.
        assertTrue(host.services.containsKey(TimerServiceTwoMint::class.java))
        // One second more reaches the last tick, 00:01, which stops the service and restores the
        // button.
        host.run(1000)
        host.settle { label.text.toString() == "+200" }
        assertTrue(root.findViewById<View>(R.id.getpoints).isEnabled)
        assertFalse(host.services.containsKey(TimerServiceTwoMint::class.java))

        // Left to run out, its last tick (under a second left) ends it with the end broadcast.
        val alone = Robolectric.buildService(TimerServiceTwoMint::class.java, Intent().putExtra("millisecondsPoints", 2500L))
        // Started alone with 2500 ms under millisecondsPoints.
        alone.create().startCommand(0, 1)
        host.run(2200)
        // 2200 ms is under the 2500 given, yet the service has stopped itself: the tick that finds
        // under a second left ends it early.
        assertTrue(shadowOf(alone.get()).isStoppedBySelf)
        // The end broadcast carries 0 as a long; the -1 default exposes a missing extra.
        assertEquals(0L, shadowOf(host.app).broadcastIntents.last().getLongExtra("countdownTextTwoMint", -1))
    }

    @Test
    fun rewardDbKeepsTheBalanceInItsFirstRow() {
        val db = RewardDataBaseHelper(AppHost().app)
        // Column 1 of every row, in cursor order.
        val rows = { db.points.use { c -> generateSequence { if (c.moveToNext()) c.getInt(1) else null }.toList() } }
        db.updatePoints(50)                                      // no balance yet: nothing to change
        assertEquals(emptyList<Int>(), rows())
        db.insertPoints(1200)
        db.updatePoints(1250)                                    // row Id 1, matched through " 1 "
        assertEquals(listOf(1250), rows())
        db.insertPoints(1200)                                    // a second gift row is not the balance
        db.updatePoints(1300)
        // Only the first row is the balance: it becomes 1300 and the second row keeps 1200.
        assertEquals(listOf(1300, 1200), rows())
    }
}
