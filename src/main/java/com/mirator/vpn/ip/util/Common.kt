/*
 * Groups stateless helpers used across screens, none of them keeping state of their own. The fetch
 * signal pair shares a protocol: both set Constant.RUN and send a local broadcast with action
 * "receiver", and its data_fetched extra tells listeners whether the fetch succeeded. Server
 * loading reads JSON that other code stored in CacheManager and turns it into a list, with every
 * failure folded into null. The remaining helpers wrap platform calls for window styling, assets,
 * locales, dialogs, sharing and link building, and several of them catch and print errors rather
 * than throw.
 */
package com.mirator.vpn.ip.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.mirator.vpn.ip.InstallGift
import com.mirator.vpn.ip.NoConnection
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.model.ApiModel
import com.mirator.vpn.ip.model.ApiModelParse
import com.mirator.vpn.ip.session.CacheManager

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

import kotlin.math.pow

class Common {
    companion object {
        // logFlag is used together with log() to provide log toggle functionality
        private const val logFlag = true


        /**
         * Tags are prefixed with "Vpn_" and logged at error level; with the default tag the result
         * is just "Vpn_".
         */
        fun log(tag: String = "", msg: String) {
            if (logFlag) {
                Log.e("Vpn_$tag", msg)
            }
        }

        /**
         * Clearing translucent status and enabling system-bar background drawing lets
         * statusBarColor take effect; any failure is only printed, so screen setup continues.
         */
        fun set_status_bar(activity: Activity) {
            try {
                val window = activity.window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.statusBarColor =
                    ContextCompat.getColor(activity, R.color.ThailandVpn)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Opens fileName from the app's assets, and a missing file throws IOException to the
         * caller. Each line is rejoined with "\n", so CRLF endings come back as LF and non-empty
         * content always ends with a newline.
         */
        fun readAssetFile(context: Context, fileName: String): String {
            val inputStream = context.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                stringBuilder.append("\n")
                line = reader.readLine()
            }
            reader.close()
            return stringBuilder.toString()
        }

        /**
         * Compares the name, ignoring case, with each locale's country name in the default display
         * language, for both the bare region and the full locale. The first match returns its
         * region code, e.g. "Germany" gives "DE" under an English default, and no match returns an
         * empty string.
         */
        fun getIsoCodeFromCountryName(countryName: String): String {
            val locales = Locale.getAvailableLocales()
            for (locale in locales) {
                val localeCountry = Locale("", locale.country).displayCountry
                if (countryName.equals(localeCountry, ignoreCase = true) ||
                    countryName.equals(locale.displayCountry, ignoreCase = true)
                ) {
                    return locale.country
                }
            }
            return ""
        }


        fun toast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Disable back button using this function
         */
        fun disableBackButton(activity: Activity) {
            // The content view takes focus so its key listener gets key events; the listener
            // returns true only for back, consuming that key while other keys pass on.
            activity.findViewById<View>(android.R.id.content).apply {
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener { _, keyCode, _ ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }

        /**
         * context must be non-null, since !! throws otherwise; receivers registered for "receiver"
         * read data_fetched to tell this success from failEvent.
         */
        fun saveEvent(context: Context?) {
            Constant.RUN = true
            val intent = Intent("receiver")
            intent.putExtra("data_fetched", true)
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
        }

        fun failEvent(context: Context?) {
            Constant.RUN = true
            val intent = Intent("receiver")
            intent.putExtra("data_fetched", false)
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
        }

        /**
         * Returns null when the "serversReward" key is absent, holds an empty string, or fails to
         * parse, so callers need only test for null. The parsed ApiModelParse is returned as the
         * list type.
         */
        fun fetchServers(serverPreference: CacheManager): ArrayList<ApiModel>? {
            try {
                if (serverPreference.isExistSavedCredentials("serversReward")) {
                    val jsonServer = serverPreference.getUserVpnData("serversReward")
                    if (jsonServer != "") {
                        return Gson().fromJson(jsonServer, ApiModelParse::class.java)
                    } else {
                        return null
                    }
                } else {
                    return null
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun showNoConnectionDialog(activity: FragmentActivity) {
            NoConnection.newInstance().show(activity.supportFragmentManager, "fragment_alert")
        }

        /**
         * Doubles per retry with no cap: 0 gives 1000 ms, 1 gives 2000, 3 gives 8000, and -1 gives
         * 500. Double.toLong saturates, so huge counts yield Long.MAX_VALUE.
         */
        fun calculateBackoffDelay(retryCount: Int): Long {
            val baseDelay = 1000L // Initial base delay value (in milliseconds)

            val delay = baseDelay * 2.0.pow(retryCount.toDouble()) // Exponential backoff
            return delay.toLong()
        }

        fun showInstallGiftDialog(activity: FragmentActivity) {
            InstallGift(activity, false, "+1200").show()
        }

        /**
         * Despite the name, this opens a share chooser whose text ends in a store link built from
         * this package's name; trimIndent drops the blank first line.
         */
        fun rateUs(context: Context) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareSub = "Reward VPN "
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                val shareBody =
                    "  \nWe recommend you this application\n\nhttps://play.google.com/store/apps/details?id=${context.packageName} ".trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                context.startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * If the package is installed, version codes at or above the threshold get an app URI
         * wrapping FACEBOOK_URL, and older ones get a page URI with FACEBOOK_PAGE_ID. If it is not
         * installed, the plain FACEBOOK_URL comes back instead.
         */
        fun getFacebookPageURL(context: Context): String {
            var facebookPageURL: String = ""
            val packageManager: PackageManager = context.getPackageManager()
            try {
                val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                facebookPageURL = if (versionCode >= 3002850) {
                    "fb://facewebmodal/f?href=${Constant.FACEBOOK_URL}"
                } else {
                    "fb://page/" + Constant.FACEBOOK_PAGE_ID

                }
            } catch (e: PackageManager.NameNotFoundException) {
                return Constant.FACEBOOK_URL
            }
            return facebookPageURL
        }
    }
}
