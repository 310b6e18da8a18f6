/*
 * Loads the server list and app settings, from the backend when online, or from the bundled
 * api_data.txt asset when offline or after a request error, and caches them through CacheManager.
 * A start command runs startWork, which resets state in initArrayList and then fetches. Every
 * non-JSON payload goes through preStaticData, which Base64-decodes it, then through parseData and
 * getSettings, which save the settings and build apiModels. Servers with status "0" are dropped,
 * and the rest reach pingValue, which stores them as JSON. Decode or parse failures call
 * Common.failEvent, and a stored list leads to Common.saveEvent.
 */
package com.mirator.vpn.ip.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.IBinder
import android.util.Base64
import android.util.Log
import androidx.core.app.JobIntentService
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.mirator.vpn.ip.model.ApiModel
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import com.mirator.vpn.ip.App
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class FetchData : JobIntentService() {

    private val context: Context = App.getContext()
    private val queue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }
    /**
     * Lazy, so the CacheManager is built on first use, after the service's own context is
     * attached.
     */
    private val session by lazy {
        CacheManager(this)
    }
    /**
     * Null until initArrayList runs. parseData and getSettings dereference it with !!, so
     * startWork calls initArrayList before fetching.
     */
    private var apiModels: ArrayList<ApiModel>? = null
    private var homeActivitySp: SharedPreferences? = null
    /**
     * Reused across server entries, with a new ApiModel assigned for each entry before its fields
     * are filled.
     */
    private var model: ApiModel? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startWork()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @SuppressLint("ImplicitSamInstance")
    override fun onHandleWork(intent: Intent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        queue.stop()
    }

    private fun startWork() {
        initArrayList()
        getDataFromApi()
    }

    private fun initArrayList() {
        homeActivitySp = this.getSharedPreferences(
            "DATA",
            Context.MODE_PRIVATE
        )
        apiModels = ArrayList()
    }

    private fun getDataFromApi() {
        if (Constant.isNetworkAvailable(this)) {
            hitApi()
        } else {
            // Offline the backend can't be reached either: the bundled list serves, as on an error.
            preStaticData(Common.readAssetFile(this, "api_data.txt"))
        }
    }

    private fun hitApi() {
        val stringRequest = StringRequest(
            Request.Method.GET, "https://vpnbackend.example/admin/api/server?package_name=" + packageName,
            Response.Listener { s: String ->
                if (Constant.isJSONValid(s)) {
                    // A JSON body is treated as a status reply, not as data: only "success" false
                    // triggers failEvent, and true does nothing more.
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getBoolean("success")
                    if (!status) {
                        Common.failEvent(this)
                    }
                } else {
                    // Any body that is not valid JSON is taken to be the Base64 payload.
                    preStaticData(s)
                }
            },
            Response.ErrorListener { error: VolleyError? ->
                var data = Common.readAssetFile(this, "api_data.txt")
                // On a request error, once retries run out, the bundled asset is parsed just as in
                // the offline case.
                Log.d("error_data", data + "")
                preStaticData(data)
            })
        // The first timeout is 5,000 ms with up to 3 retries, and each retry adds twice the
        // current timeout to it: 5,000, 15,000, 45,000, then 135,000 ms.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            2.0f
        )
        queue.add(stringRequest)
    }

    private fun preStaticData(input: String) {
        try {
            /*
             * Getting the original string from input
             * Which contains the Base64-encoded response
             * */
            val data = String(Base64.decode(input, Base64.DEFAULT), StandardCharsets.UTF_8)

            /*
             * Passing this string to parse Data and store the values
             * */
            parseData(data)
        } catch (e: Exception) {
            // Catches invalid Base64 from decode as well as anything parseData throws beyond the
            // JSONException it handles itself.
            Common.failEvent(this)
            e.printStackTrace()
        }
    }

    private fun parseData(input: String) {
        // Cleared so that a second run replaces the list instead of appending to it.
        apiModels!!.clear()
        try {

            val jsonObject = JSONObject(input)
            // Both "Servers" and "Settings" are required. If either is missing, the getter throws
            // and no settings are saved.
            val servers = jsonObject.getJSONArray("Servers")
            val setting = jsonObject.getJSONObject("Settings")
            getSettings(servers, setting)
        } catch (e: JSONException) {
            Common.failEvent(this)
            e.printStackTrace()
        }
    }

    /**
     * Settings are saved before any server is read. A settings key missing partway keeps the
     * values already saved and skips the whole server list.
     */
    private fun getSettings(servers: JSONArray, settings: JSONObject) {
        try {
            val app_settings = settings.getJSONObject("app_settings")
            val admob_settings = settings.getJSONObject("admob_settings")
            val policy = settings.getJSONObject("policy")
            session.saveUserVpnData("app_name", app_settings.getString("app_name"))
            session.saveUserVpnData("app_version", app_settings.getString("app_version"))
            session.saveUserVpnData("app_desc", app_settings.getString("app_desc"))
            session.saveUserVpnData("admob_native_id", admob_settings.getString("admob_native_id"))
            session.saveUserVpnData("admob_interstital_id", admob_settings.getString("admob_interstital_id"))
            session.saveUserVpnData("admob_openads", admob_settings.getString("admob_openads"))
            session.saveUserVpnData("admob_rewardads", admob_settings.getString("admob_rewardads"))
            session.saveUserVpnData("policy", policy.getString("policy"))
            if (servers.length() > 0) {
                for (i in 0 until servers.length()) {
                    val jsonObject = servers.getJSONObject(i)
                    // A server missing any field is skipped on its own, and the others are still
                    // added.
                    try {
                        model = ApiModel()
                        model!!.id = jsonObject.getInt("id")
                        model!!.protocolType = jsonObject.getString("protocol_type")
                        model!!.serverName = jsonObject.getString("server_name")
                        model!!.countryName = jsonObject.getString("country_name")
                        model!!.ip = jsonObject.getString("ip")
                        model!!.username = jsonObject.getString("username")
                        model!!.password = jsonObject.getString("password")
                        model!!.configuration = jsonObject.getString("configuration")
                        model!!.serverStatus = jsonObject.getString("server_status")
                        apiModels!!.add(model!!)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            try {
                if (!apiModels!!.isEmpty()){
                    // Drops servers whose server_status is exactly "0", so statuses "1", "0", "1"
                    // leave two entries.
                    apiModels?.removeAll { it.serverStatus == "0" }
                }
            }
            catch (ex:Exception)
            {}
            // If no server is left, nothing is stored and neither saveEvent nor failEvent is
            // called.
            if (!apiModels!!.isEmpty()) {
                pingValue(apiModels!!)
            }
        } catch (e: JSONException) {
            Common.failEvent(this)
            e.printStackTrace()
        }
    }


    /**
     * Stores the list as Gson JSON under "serversReward" and calls Common.saveEvent. It then
     * removes "best_server", the key ServerAdapter writes on a tap, so an earlier choice does not
     * outlive a new list.
     */
    private fun pingValue(list: ArrayList<ApiModel>) {
        if (!list.isEmpty()) {
            val gson = Gson()
            val json = gson.toJson(list)
            if (json.isNotEmpty() && Constant.isJSONValid(json)) {
                session.saveUserVpnData("serversReward", json)
                Common.saveEvent(this)
                session.removeData("best_server")
            }
        }
    }

}
