/*
 * Test harness that stands in for the Android system around the app. Tests call launch, then run
 * or runUntil to move time forward. After each looper step, dispatch drains what the app asked
 * for: it starts and stops services, starts activities and tears down finishing ones, so the
 * activities list always ends with the screen in front. The init block resets static state and
 * binds a fresh VpnStateService before anything starts.
 */
package com.mirator.vpn.ip

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdsStandIn
import com.mirator.vpn.ip.util.Constant
import de.blinkt.openvpn.core.OpenVPNThread
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.strongswan.android.logic.VpnStateService
import java.time.Duration

/**
 * Plays the Android system's part for the app under Robolectric: it launches the manifest's
 * launcher activity, runs the main looper, creates the activities and services the app starts,
 * ends those it finishes or stops, and binds strongSwan's VpnStateService. Intents meant for other
 * apps (store, share sheet, settings, VPN consent) are kept in [outsideIntents].
 */
class AppHost {
    val app: Application = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)
    /**
     * A back stack: the last controller is the activity in front.
     */
    val activities = ArrayList<ActivityController<out Activity>>()
    /**
     * One controller per service class, as the system keeps one running instance of each.
     */
    val services = LinkedHashMap<Class<*>, ServiceController<out Service>>()
    val outsideIntents = ArrayList<Intent>()
    private var startId = 0

    init {
        // A fresh process: Robolectric keeps static fields from one test to the next.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Constant.RUN = false
        AdsStandIn.failLoads = false
        AdsStandIn.failShows = false
        OpenVPNThread.stop()
        // Created here and registered for binding, so a bindService for VpnStateService gets this
        // instance's binder and onServiceConnected runs.
        val vpnState = Robolectric.buildService(VpnStateService::class.java).create()
        // Disconnected first, so no connection state carries over from an earlier test.
        vpnState.get().disconnect()
        services[VpnStateService::class.java] = vpnState
        shadowApp.setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), vpnState.get().onBind(Intent())
        )
    }

    val top: Activity get() = activities.last().get()

    fun launch(): Activity {
        startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        run()
        return top
    }

    /** Runs the main looper for [ms] of simulated time, handing on what the app starts or stops. */
    fun run(ms: Long = 0) {
        var left = ms
        // A do-while, so run() with 0 ms still idles once and dispatches; 250 ms goes in steps of
        // 100, 100 and 50.
        do {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
            dispatch()
        } while (left > 0)
    }

    /** Runs until [done] holds, letting background threads (Volley) work in real time. */
    fun runUntil(maxMs: Long = 60000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        // Each pass sleeps 20 ms of real time, then moves the looper 100 ms. It returns false once
        // maxMs of real time has passed.
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            run(100)
        }
        return true
    }

    /**
     * Runs the looper, without moving the clock, until [done] holds: some view changes hop through
     * Dispatchers.Default (a real thread) before they land on the main looper.
     */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            run()
        }
    }

    /**
     * ShadowDialog also remembers dialogs that were dismissed, so only those still showing are
     * kept.
     */
    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun dispatch() {
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className)
            // A second start of a running service reuses its controller: only startCommand runs,
            // not create.
            val controller = services.getOrPut(cls) {
                Robolectric.buildService(cls.asSubclass(Service::class.java), intent).create()
            }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            services.remove(Class.forName(intent.component!!.className))?.destroy()
        }
        // Services that called stopSelf are destroyed and dropped.
        services.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
        }
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            val name = intent.component?.className
            // Activity intents without a component, or outside the app's package, go to
            // outsideIntents instead of being launched.
            if (name != null && name.startsWith(app.packageName)) startActivity(intent)
            else outsideIntents.add(intent)
        }
        val finishing = activities.filter { it.get().isFinishing }
        if (finishing.isNotEmpty()) {
            val wasTop = activities.last()
            finishing.forEach { it.pause().stop().destroy() }
            activities.removeAll(finishing)
            // Only when the front activity finished does the one below come back to the front;
            // finishing a lower activity leaves the front one as it is.
            if (finishing.contains(wasTop) && activities.isNotEmpty()) activities.last().start().resume()
        }
    }

    private fun startActivity(intent: Intent) {
        // The current front activity is paused and stopped before the new one runs setup, as when
        // one screen covers another.
        activities.lastOrNull()?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activities.add(Robolectric.buildActivity(cls, intent).setup())
    }
}
