/*
 * Robolectric tests that record what the app shows when left alone after launch. walk launches
 * through AppHost and keeps time running. Whenever the front activity changes, it lets the new
 * screen settle for 3 s. save then prints the screen's texts and writes a PNG of the activity
 * together with any shown dialogs.
 */
package com.mirator.vpn.ip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirator.vpn.ip.session.CacheManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command (see README): starts the app at its launcher activity and lets it go on by
 * itself, as on a phone, saving a PNG of each screen it reaches under target/screens and printing
 * each activity's name and visible texts. firstRun is a fresh install; laterRun is a start after
 * the install gift has stored is_first_time and its 1200 points.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun firstRun() = walk("first-run")

    @Test
    fun laterRun() {
        // This AppHost only prepares storage. walk makes its own, which resets static state but
        // keeps the saved flag and points.
        val app = AppHost().app
        CacheManager(app).putIfFirstTime("is_first_time", true)
        RewardDataBaseHelper(app).insertPoints(1200)
        walk("later-run")
    }

    private fun walk(name: String) {
        val host = AppHost()
        var shown: Activity? = host.launch()
        var screen = 0
        save(host, "$name-${++screen}-${shown!!.javaClass.simpleName}")
        // Each new screen gets a few seconds to settle before it is saved; the walk ends when no
        // new screen comes within 10 s (simulated) after the last one.
        var quiet = 0L
        while (quiet < 10000) {
            // The condition never holds, so each call lasts the full 2000 ms, stepping the looper
            // 100 ms at a time. quiet counts these passes, so five passes with no new screen end
            // the walk.
            host.runUntil(2000) { false }
            quiet += 2000
            if (host.top !== shown) {
                shown = host.top
                host.run(3000)
                save(host, "$name-${++screen}-${shown.javaClass.simpleName}")
                quiet = 0
            }
        }
    }

    private fun save(host: AppHost, file: String) {
        val views = listOf(host.top.window.decorView) + host.shownDialogs().map { it.window!!.decorView }
        println("== ${host.top.javaClass.name}")
        views.forEach { printTexts(it) }
        val root = views.first()
        // At least 1 px each way, since createBitmap rejects a zero size, as a view not yet laid
        // out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // Drawn in order, so dialogs land above the activity.
        views.forEach { it.draw(canvas) }
        File("target/screens").mkdirs()
        File("target/screens/$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved target/screens/$file.png")
    }

    private fun printTexts(view: View) {
        // Hidden views and their children are skipped, so only visible texts are printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
