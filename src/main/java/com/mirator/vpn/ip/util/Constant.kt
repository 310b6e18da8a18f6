/*
 * Holds app-wide constants and one shared mutable flag, along with checks for JSON text, a running
 * tunnel interface and general connectivity. RUN is written by Common's fetch events, the web URLs
 * feed in-app web screens, and the FACEBOOK values feed Common's link builder.
 */
package com.mirator.vpn.ip.util

import android.content.Context
import android.net.ConnectivityManager

import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Constant {

    companion object {
        /**
         * Set true by Common.saveEvent and Common.failEvent whenever a fetch ends, whether it
         * succeeded or failed.
         */
        var RUN = false

        const val MONTHLY_PRODUCT_ID = "basic_package_10k"
        const val YEARLY_PRODUCT_ID = "gold_package_50k"
        const val LIFETIME_PRODUCT_ID = "premium_package_100k"
        const val WEB_PRIVACY = "https://app.example/privacy-policy"

        const val WEB_SUGGESTIONS = "https://app.example/suggestion"

        const val WEB_USERSOLUTIONS = "https://app.example/usersolution"


        var FACEBOOK_URL = "https://www.facebook.com/samplepage/"
        var FACEBOOK_PAGE_ID = "samplepage"

        /**
         * Tries a JSON object first, then a JSON array, and returns false only when both parse
         * attempts fail; e.g. "[1,2]" fails as an object but passes as an array.
         */
        fun isJSONValid(test: String?): Boolean {
            if (test != null) {
                try {
                    JSONObject(test)
                } catch (ex: JSONException) {
                    // e.g. in case JSONArray is valid as well...
                    try {
                        JSONArray(test)
                    } catch (ex1: JSONException) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * True if any interface that is up has a name containing "tun", "ppp" or "pptp", e.g.
         * "tun0"; a down interface keeps an empty name and never matches. A SocketException while
         * listing is printed and gives false.
         */
        fun vpnConnection(): Boolean {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (networkInterface in interfaces) {
                    var iface: String = ""
                    if (networkInterface.isUp) iface = networkInterface.name
                    if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                        return true
                    }
                }
            } catch (e1: SocketException) {
                e1.printStackTrace()
            }
            return false
        }

        /**
         * True only when an active network exists and reports itself connected; a null context
         * counts as offline.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) return false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }
}
