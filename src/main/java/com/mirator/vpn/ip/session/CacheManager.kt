/*
 * Wraps one private SharedPreferences file, named by the app_name string resource, with typed get
 * and set pairs for flags, counters, timer values, rewards and text. Setters write through one
 * lazily created editor and commit with apply(). Getters first check that the key exists and fall
 * back to false, 0 or an empty string. Objects are stored as Gson JSON text, and
 * apiModelBestServer reads the "best_server" entry back as an ApiModel.
 */
package com.mirator.vpn.ip.session

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.model.ApiModel

class CacheManager(val context: Context) {

    /**
     * Every setter reuses this one editor. Because it is lazy, it reads sharedPreferences only on
     * first use, so declaring it first works.
     */
    private val editor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }

    private val sharedPreferences: SharedPreferences by lazy {
        // Changing the app_name string points the cache at a different, empty file.
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    fun putIfFirstTime(key: String, value: Boolean) {

        // The remove and the put are queued on the same editor and committed by the single apply
        // below, leaving the new value. The other setters follow this pattern.
        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putBoolean(key, value).apply()

    }

    /**
     * A missing key reads as false until putIfFirstTime stores a value.
     */
    fun getCheckIfFirstTime(key: String): Boolean {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getBoolean(key, false)
        } else {
            false
        }
    }

    fun storeValueToPreference(key: String?, value: Any?) {

        // Uses its own fresh editor, so each apply() below commits separately.
        val prefsEditor = sharedPreferences.edit()


        // Any object is stored as its Gson JSON text. preference() reads it back only as
        // ApiModel.
        val json = Gson().toJson(value)


        if (sharedPreferences.contains(key)) {
            prefsEditor.remove(key).apply()
        }

        // A null value becomes the text "null". preference then parses that to null, so
        // apiModelBestServer returns null.
        prefsEditor.putString(key, json).apply()
    }

    fun apiModelBestServer(): ApiModel? {

        return if (isExistSavedCredentials("best_server")) {
            // preference returns only an ApiModel or null, so this nullable cast holds.
            val best_server = preference("best_server") as ApiModel?


            if (best_server != null && best_server.countryName != null) {
                best_server
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun preference(key: String): Any? {
        try {
            val prefs = sharedPreferences
            val gson = Gson()
            // A missing key reads as "" and skips parsing, so the method returns null.
            val json = prefs.getString(key, "")
            if (json!!.isNotEmpty()) {

                try {
                    // Malformed JSON falls through to the final return null. Any other exception
                    // is caught by the outer block.
                    return gson.fromJson(json, ApiModel::class.java)
                } catch (ignored: JsonSyntaxException) {

                } catch (ignored: IllegalStateException) {

                }

            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    fun putDontShow(key: String, value: Boolean) {

        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putBoolean(key, value).apply()

    }

    fun getDontShow(key: String): Boolean {
        // A missing key reads as false: only an opt-out stored with putDontShow stops the prompt.
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getBoolean(key, false)
        } else {
            false
        }
    }

    fun putLaunchCount(key: String, value: Long) {

        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putLong(key, value).apply()

    }

    /**
     * A count of 0 is returned both for a missing key and for a stored 0.
     */
    fun getLaunchCount(key: String): Long {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getLong(key, 0L)
        } else {
            0L
        }
    }

    fun putFirstLaunch(key: String, value: Long) {

        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putLong(key, value).apply()

    }

    fun getFirstLaunch(key: String): Long {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getLong(key, 0L)
        } else {
            0L
        }
    }

    fun removeData(key: String) {
        // Getters read a removed key as their default again.
        editor.remove(key).apply()
    }

    fun saveUserVpnData(key: String, value: String) {

        if (isExistSavedCredentials(key)) {
            editor.remove(key)
        }

        editor.putString(key, value).apply()
    }

    fun getUserVpnData(key: String): String {

        return if (isExistSavedCredentials(key)) {
            // The key is known to exist here, so the "" default is used only if no String is
            // stored under it.
            sharedPreferences.getString(key, "")!!

        } else {
            ""
        }

    }

    fun setRewards(key: String, rewardMints: Int) {
        if (isExistSavedCredentials(key)) {
            editor.remove(key)
        }

        editor.putInt(key, rewardMints).apply()
    }

    fun getRewards(key: String): Int {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getInt(key, 0)

        } else {
            0
        }
    }

    /**
     * Stores the flag that getisServiceOneMintRunning reads back, and returns nothing.
     */
    fun isServiceOneMintRunning(key: String, value: Boolean) {

        if (isExistSavedCredentials(key)) {
            editor.remove(key)
        }

        editor.putBoolean(key, value).apply()
    }

    fun getisServiceOneMintRunning(key: String): Boolean {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getBoolean(key, false)

        } else {
            false
        }
    }

    fun getisServiceTwoMintRunning(key: String): Boolean {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getBoolean(key, false)

        } else {
            false
        }
    }

    fun setServiceTwoMintRunningTime(key: String, value: Long) {

        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putLong(key, value).apply()
    }

    /**
     * Callers cannot tell a stored 0 from a missing key.
     */
    fun getServiceTwoMintRunningTime(key: String): Long {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getLong(key, 0)

        } else {
            0L
        }
    }

    fun setServiceOneMintRunningTime(key: String, value: Long) {

        if (isExistSavedCredentials(key)) {

            editor.remove(key)
        }

        editor.putLong(key, value).apply()
    }

    fun getServiceOneMintRunningTime(key: String): Long {
        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getLong(key, 0)

        } else {
            0L
        }
    }

    fun putSelectedProtocol(key: String, value: String) {
        if (isExistSavedCredentials(key)) {
            editor.remove(key)
        }

        editor.putString(key, value).apply()
    }

    fun getSelectedProtocol(key: String): String {

        return if (isExistSavedCredentials(key)) {
            sharedPreferences.getString(key, "")!!

        } else {
            ""
        }
    }

    /**
     * Every getter relies on this check. A key written with one type and read with another makes
     * the typed getter throw ClassCastException.
     */
    fun isExistSavedCredentials(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

}
