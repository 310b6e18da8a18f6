/*
 * Home screen of a VPN client that lets the user choose between IKEv2 (through the strongSwan
 * state service) and OpenVPN, connect or disconnect the chosen protocol, run countdown services
 * that cap session time, and spend or earn reward points kept in a database. Most work that needs
 * the host activity goes through getAvailableActivity, which hands a listener the attached
 * FragmentActivity or drops the call when none is available. Connect requests arrive as the local
 * "receiver_connection" broadcast, and CountdownService ticks arrive as "countdownUpdate"
 * broadcasts that end the session when they reach "00:01". onCreateView binds the state service
 * and wires the views, onStart registers the receivers, and onDestroy unregisters and unbinds
 * them.
 */
package com.mirator.vpn.ip.ui

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blongho.country_data.World
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sdsmdg.tastytoast.TastyToast
import com.skyfishjy.library.RippleBackground
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.RewardDataBaseHelper
import com.mirator.vpn.ip.VpnProfileControlActivity
import com.mirator.vpn.ip.services.CountdownService
import com.mirator.vpn.ip.services.TimerServiceOneMint
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import org.strongswan.android.logic.VpnStateService

class TabHome : Fragment() {
    /**
     * Host activity captured in onAttach(Context); getAvailableActivity tries it before falling
     * back to context.
     */
    private var activityFragment: FragmentActivity? = null
    /**
     * One-shot listener: each onAttach overload invokes it once with the activity and then clears
     * it.
     */
    private var aeListener: TabHome.IActivityEnabledListener? = null

    var txtConnectionTimer: TextView? = null
    var txtConnectionInfo: TextView? = null
    var RewardDB: RewardDataBaseHelper? = null
    private var layoutMainServers: RelativeLayout? = null
    private var btnConnect: ImageView? = null
    var Ikev2: TextView? = null
    var openvpn: TextView? = null
    var selectCountry: ImageView? = null
    private var pointsPackage: RelativeLayout? = null
    private var buyPoints: FrameLayout? = null
    private var rateUs: FrameLayout? = null
    var selectedServerTextView: TextView? = null
    var openvpnConnection: LinearLayout? = null
    var ikev2Connection: LinearLayout? = null
    var interstitialHome: InterstitialAd? = null
    /**
     * Marks the one-minute points timer as running. onStop persists it under "is_Service", and a
     * points tap while it is true only shows the retry dialog.
     */
    var isServiceRunning = false

    /**
     * Bound strongSwan state service, or null while unbound; see mServiceConnection.
     */
    var strongSwanService: VpnStateService? = null
    /**
     * Current connection-attempt timer. Every starter cancels the previous one first, so at most
     * one is active at a time.
     */
    var timer_connecting: CountDownTimer? = null
    private var progressBar: ProgressBar? = null

    /**
     * Lazy, because requireContext() only works once the fragment is attached, so the first use
     * must come after onAttach.
     */
    val session by lazy {
        CacheManager(requireContext())
    }

    /**
     * Runs the listener synchronously with activityFragment if set, otherwise with context when it
     * is a FragmentActivity. If neither applies, the listener is never called and the action is
     * silently skipped.
     */
    fun getAvailableActivity(listener: IActivityEnabledListener) {
        activityFragment?.run {
            listener.onActivityEnabled(this)
        } ?: context?.run {
            if (this is FragmentActivity) {
                listener.onActivityEnabled(this)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        aeListener?.onActivityEnabled(activity as FragmentActivity)
        aeListener = null
    }

    /**
     * Stores the host only when it is a FragmentActivity, so a fragment attached to any other
     * context leaves activityFragment null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            activityFragment = context
            aeListener?.onActivityEnabled(context)
            aeListener = null
            if (activityFragment == null) {
                throw IllegalStateException("Fragment must be attached to a FragmentActivity.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tab_home, container, false)
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                // The points database helper is created here, so getPointsCount, updatePoints and
                // handlePointsDeduction fail with a null error if no activity was available at
                // this point.
                RewardDB = RewardDataBaseHelper(activity)
            }
        })

        layoutMainServers = view.findViewById<RelativeLayout>(R.id.layoutMainServers)
        btnConnect = view.findViewById<ImageView>(R.id.btnConnect)
        rateUs = view.findViewById<FrameLayout>(R.id.rateUs)
        pointsPackage = view.findViewById<RelativeLayout>(R.id.pointsPackage)
        buyPoints = view.findViewById<FrameLayout>(R.id.buyPoints)
        txtConnectionTimer = view.findViewById(R.id.txtConnectionTimer)
        ikev2Connection = view.findViewById(R.id.ikev2_connection)
        openvpnConnection = view.findViewById(R.id.openvpn_connection)
        Ikev2 = view.findViewById(R.id.ikev2)
        openvpn = view.findViewById(R.id.ovpn)
        txtConnectionInfo = view.findViewById(R.id.txtConnectionInfo)
        selectCountry = view.findViewById(R.id.selectCountry)
        selectedServerTextView = view.findViewById(R.id.selectedServerTextView)
        progressBar = view.findViewById(R.id.progressBar2)

        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                val intent = Intent(activity, VpnStateService::class.java)
                // The bind completes asynchronously, so strongSwanService is still null right
                // after this call returns.
                activity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
            }
        })


        val rippleBackground: RippleBackground = view.findViewById(R.id.content)
        rippleBackground.startRippleAnimation()

        getAvailableActivity(object : IActivityEnabledListener{

            override fun onActivityEnabled(activity: FragmentActivity) {
                // No stored protocol defaults to IKEV2. In every branch both backgrounds are
                // cleared first, then the selected protocol gets layout_bg_webview and the other
                // gets layout_bg_yellow, while both labels stay white.
                if (session.getSelectedProtocol("selected_protocol").isEmpty()){
                    session.putSelectedProtocol("selected_protocol","IKEV2")
                    ikev2Connection!!.setBackgroundResource(0)
                    openvpnConnection!!.setBackgroundResource(0)
                    ikev2Connection!!.setBackgroundResource(R.drawable.layout_bg_webview)
                    openvpnConnection!!.setBackgroundResource(R.drawable.layout_bg_yellow)
                    Ikev2!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    openvpn!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                }else if (session.getSelectedProtocol("selected_protocol").contains("IKEV2")){
                    Ikev2!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    openvpn!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    ikev2Connection!!.setBackgroundResource(0)
                    openvpnConnection!!.setBackgroundResource(0)
                    ikev2Connection!!.setBackgroundResource(R.drawable.layout_bg_webview)
                    openvpnConnection!!.setBackgroundResource(R.drawable.layout_bg_yellow)
                }else if (session.getSelectedProtocol("selected_protocol").contains("OPENVPN")){
                    Ikev2!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    openvpn!!.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    ikev2Connection!!.setBackgroundResource(0)
                    openvpnConnection!!.setBackgroundResource(0)
                    openvpnConnection!!.setBackgroundResource(R.drawable.layout_bg_webview)
                    ikev2Connection!!.setBackgroundResource(R.drawable.layout_bg_yellow)
                }
            }
        })


        layoutMainServers!!.setOnClickListener {
            getAvailableActivity(ServersListener(this))
        }

        btnConnect!!.setOnClickListener {
            getAvailableActivity(VpnToggleListener(this))
        }


        ikev2Connection!!.setOnClickListener {
            getAvailableActivity(Ikev2SelectListener(this))
        }

        openvpnConnection!!.setOnClickListener {
            getAvailableActivity(OpenvpnSelectListener(this))
        }

        rateUs!!.setOnClickListener {
            getAvailableActivity(RateDialogListener())
        }

        pointsPackage!!.setOnClickListener {

            Log.d("one_mint1",""+isServiceRunning)

            // While the one-minute timer is marked running, a tap only shows the retry dialog.
            // Otherwise it starts the one-minute countdown and shows the points dialog.
            if (isServiceRunning){
                showTryAgainDialog()
            }else{
                // Starts the one-minute timer from its full default duration. The resume path in
                // this method passes the saved remaining time instead.
                startPointsGetCountdownService(TimerServiceOneMint.DEFAULT_TIME)
                showRandomPointsDialog()
            }
        }

        buyPoints!!.setOnClickListener {
            getAvailableActivity(BuyPointsListener(this))
        }

        initInterstitialAd()
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                askNotification13(activity)
            }
        })

        // Restores the connected state when the view is recreated while either protocol is up,
        // provided the cached best server has a country name: flag, server label and "connected"
        // text, with the progress bar hidden.
        if ((VpnProfileControlActivity.isConnected() || Constant.vpnConnection()) && session.apiModelBestServer()!=null && !session.apiModelBestServer()!!.countryName.isNullOrEmpty()) {
            selectCountry!!.setImageResource(World.getFlagOf(session.apiModelBestServer()!!.countryName))
            selectedServerTextView!!.text = session.apiModelBestServer()!!.countryName
            txtConnectionInfo!!.setText(R.string.state_connected)
            hideProgress()
        }

        Log.d("onstop_called22",""+session.getisServiceOneMintRunning("is_Service") +"  "+session.getServiceOneMintRunningTime("service_time"))

        // Resumes the one-minute points timer from the remaining time saved in the session when
        // the flag persisted by onStop says it was running.
        if (session.getisServiceOneMintRunning("is_Service")){
            startPointsGetCountdownService(session.getServiceOneMintRunningTime("service_time"))
        }
        return view
    }

    override fun onStop() {
        super.onStop()
        Log.d("onstop_called","ss  "+isServiceRunning)
        // Saves the in-memory running flag so a later onCreateView can decide whether to restart
        // the one-minute service.
        session.isServiceOneMintRunning("is_Service",isServiceRunning)
        if (session.getisServiceOneMintRunning("is_Service")){
            session.getServiceOneMintRunningTime("service_time")
            Log.d("onstop_called2","ss  "+isServiceRunning +"     "+session.getServiceOneMintRunningTime("service_time"))
        }
    }

    override fun onStart() {
        super.onStart()

        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {

                try {
                    val filter = IntentFilter()
                    filter.addAction("com.mirator.vpn.ip.countdownUpdate")
                    filter.addCategory(Intent.CATEGORY_DEFAULT)
                    // Both system receivers are registered non-exported, so only broadcasts from
                    // this app's own package reach them. Registration errors are logged and do not
                    // stop the local receiver below from being registered.
                    ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                    ContextCompat.registerReceiver(activity, timerReceiver, IntentFilter(TimerServiceOneMint.COUNTDOWN_BR), ContextCompat.RECEIVER_NOT_EXPORTED)
                } catch (e: Exception) {
                    Log.d("exception",""+ e.message)
                }
                // Connect requests come through LocalBroadcastManager, which delivers only inside
                // this process.
                LocalBroadcastManager.getInstance(activity).registerReceiver(
                    receiverConnection,
                    IntentFilter("receiver_connection")
                )

            }
        })
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older versions,
     * or when it is already granted, no request is made.
     */
    private fun askNotification13(activity: FragmentActivity) {
        //don't  need permission for below 13 version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The empty callback means a denial has no effect here.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->

        }

    /**
     * While either protocol reports a connection, refreshes the flag icon from the cached best
     * server each time the tab becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (VpnProfileControlActivity.isConnected() || Constant.vpnConnection()) {
            getAvailableActivity(object : IActivityEnabledListener{
                override fun onActivityEnabled(activity: FragmentActivity) {
                    if (session.apiModelBestServer()!=null && !session.apiModelBestServer()!!.countryName.isNullOrEmpty()){
                        setCountryIcon(session.apiModelBestServer()!!.countryName!!,activity)
                    }
                }
            })

        }
    }

    /**
     * Receives tick text from CountdownService. View updates are posted through MainScope so they
     * run on the main dispatcher.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {

                val text = this.getStringExtra("countdownText")
                Log.d("timer_val",""+text)

                MainScope().launch {
                    txtConnectionTimer!!.visibility = View.VISIBLE
                }

                // Countdown about to expire: disconnect the active protocol
                if (text=="00:01"){

                    disabledUI()
                    val protocol = session.getSelectedProtocol("selected_protocol")
                    if (protocol=="IKEV2") {
                        stopIkev2()
                    }else if (protocol=="OPENVPN") {
                        stopOvpn()
                    }
                    stopCountdownService()
                }
                MainScope().launch {
                    updateCountdownText(this@TabHome, text.orEmpty())
                }

            }
        }
    }

    /**
     * Handles connect requests. It acts only when Constant.RUN is true and "should_connect" is
     * true, and it resets Constant.RUN to false after every broadcast, so each armed request is
     * processed at most once.
     */
    private var receiverConnection: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val shouldConnect = intent.getBooleanExtra("should_connect", false)
            if (Constant.RUN) {
                if (shouldConnect) {
                    if (session.getSelectedProtocol("selected_protocol").isNotEmpty()) {
                        if (session.getSelectedProtocol("selected_protocol")
                                .contains("IKEV2")
                        ) {
                            if (!VpnProfileControlActivity.isConnected()) {
                                connectIkev2()
                            } else {
                                // Reconnecting an active IKEv2 session with fewer than 1000 points
                                // stops the countdown service first. For example, 400 points stops
                                // it, while 1500 points leaves it running.
                                if (getPointsCount() < 1000) {
                                    stopCountdownService()
                                }
                                if (strongSwanService!=null) {
                                    strongSwanService!!.disconnect()
                                }
                                // After disconnecting, waits 1000 ms and reconnects only if the
                                // profile activity no longer reports a connection, so a
                                // still-active session is not started twice.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!VpnProfileControlActivity.isConnected()) {
                                        connectIkev2()
                                    }
                                }, 1000)
                            }
                        } else if (session.getSelectedProtocol("selected_protocol")
                                .contains("OPENVPN")
                        ) {
                            // OpenVPN follows the same pattern, keyed on the service status string
                            // "CONNECTED": stop, then after 1000 ms prepare again only if the
                            // status has changed. When not connected, it prepares immediately.
                            if (OpenVPNService.getStatus() == "CONNECTED") {
                                if (getPointsCount() < 1000) {
                                    stopCountdownService()
                                }
                                stopOvpn()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (OpenVPNService.getStatus() != "CONNECTED") {
                                        prepareOvpn()
                                    }
                                }, 1000)
                            } else {
                                prepareOvpn()
                            }
                        }
                    } else {
                        // Reached when no protocol is stored, even though the message mentions
                        // rewards.
                        TastyToast.makeText(context, "Not enough rewards to connect..", TastyToast.LENGTH_LONG,TastyToast.ERROR)
                    }
                }
            }
            Constant.RUN = false
        }
    }

    /**
     * Starts the session countdown and registers the tick receiver. The catch keeps a registration
     * error from escaping after the service has already started.
     */
    fun startCountdownService() {
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                activity.startService(Intent(activity, CountdownService::class.java))
                try {
                    val filter = IntentFilter()
                    filter.addAction("com.mirator.vpn.ip.countdownUpdate")
                    filter.addCategory(Intent.CATEGORY_DEFAULT)
                    ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                }catch (e:Exception){
                    Log.d("exception",""+e.message)
                }
            }
        })
    }

    //for 1 mint
    private fun startPointsGetCountdownService(time: Long) {
        getAvailableActivity(PointsCountdownServiceListener(time,this))
    }

    //for 1 mint
    val timerReceiver = TimerReceiver(this)



    /**
     * Prefers a bundled asset "flag/<iso>.png" using the lowercased ISO code. It falls back to
     * World.getFlagOf when the code is empty or the asset cannot be opened.
     */
    fun setCountryIcon(countryName: String, activity: FragmentActivity) {
        try {
            val iso_code = Common.getIsoCodeFromCountryName(countryName).lowercase()
            if (iso_code.isNotEmpty()) {
                try {
                    val inputStream: InputStream = activity.assets.open("flag/$iso_code.png")
                    val d = Drawable.createFromStream(inputStream, null)
                    inputStream.close()
                    selectCountry!!.setImageDrawable(null)
                    selectCountry!!.setImageDrawable(d)
                } catch (e: IOException) {
                    selectCountry!!.setImageResource(World.getFlagOf(countryName))
                    e.printStackTrace()
                }
            } else {
                Log.d("iso_code2", "" + iso_code)
                selectCountry!!.setImageResource(World.getFlagOf(countryName))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    //for 1 mint
    fun stopOneMintCountdownService() {
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                activity.stopService(Intent(activity, TimerServiceOneMint::class.java))
                try {
                    activity.unregisterReceiver(timerReceiver)
                }catch (e:Exception){
                    Log.d("its_catch",""+e.message)
                }
            }
        })
    }


    /**
     * Stops the session countdown and unregisters its tick receiver. It is safe to call repeatedly
     * because the second unregister error is only logged.
     */
    fun stopCountdownService() {
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                activity.stopService(Intent(activity, CountdownService::class.java))
                try {
                    activity.unregisterReceiver(receiver)
                }catch (e:Exception){
                    Log.d("its_catch",""+e.message)
                }
            }
        })
    }

    /**
     * Deducts 1000 points only when at least 1000 are available. For example, 2500 becomes 1500,
     * while 900 is left untouched and nothing else happens.
     */
    fun handlePointsDeduction() {


        Log.d("points_data",""+getPointsCount())
        if (getPointsCount() >= 1000) {
            updatePoints(1000)

            // The host's points display is refreshed only while the fragment is added, not
            // removing or detached, has a view, and the activity is neither finishing nor changing
            // configuration, and only if the host is a Main.
            if (activity?.isFinishing != true &&
                activity?.isChangingConfigurations != true &&
                !isRemoving && !isDetached && isAdded && activity != null && view != null
            ){
                (activity as? Main)?.viewPoints()
            }

        }
    }

    private var countDownTimer: CountDownTimer? = null


    /**
     * strongSwanService stays null until the bind in onCreateView completes and returns to null on
     * disconnect. Callers check for null before using it.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iservice: IBinder) {
            strongSwanService = (iservice as VpnStateService.LocalBinder).service
        }

        override fun onServiceDisconnected(name: ComponentName) {
            strongSwanService = null
        }
    }

    /**
     * Both progress helpers dereference progressBar, so they must only be called after
     * onCreateView.
     */
    fun showProgress() {
        progressBar!!.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar!!.visibility = View.GONE
    }



    /**
     * All three UI-state helpers post to the main dispatcher, so they can be called from broadcast
     * and timer callbacks. The actual view changes are in the listener classes.
     */
    private fun connectingUI(){
        MainScope().launch {
            getAvailableActivity(ConnectingUiListener(this@TabHome))
        }
    }

    private fun disabledUI(){
        MainScope().launch {
            getAvailableActivity(DisabledUiListener(this@TabHome))
        }
    }

    fun connectedUI(){
        MainScope().launch {
            getAvailableActivity(ConnectedUiListener(this@TabHome))
        }
    }

    /**
     * The ad unit id is read from the session key "admob_interstital_id". The load result is
     * handed to InitInterstitialAdLoadCallback, which has access to this fragment.
     */
    fun initInterstitialAd()  {

        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(activity,
                    session.getUserVpnData("admob_interstital_id"), adRequest,
                    InitInterstitialAdLoadCallback(this@TabHome)
                )
            }
        })
    }

    /**
     * Does nothing when no interstitial has been loaded. Otherwise it shows the ad and attaches a
     * callback that receives the target class, the activity and this fragment.
     */
    fun showInterstitial(class_name: Class<Servers>) {
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                if (interstitialHome != null) {
                    interstitialHome!!.show(activity)
                    interstitialHome!!.setFullScreenContentCallback(
                        InterstitialAdCallback(
                            class_name,
                            activity,
                            this@TabHome
                        )
                    )
                }
            }
        })

    }



    /**
     * Reads column 1 of the points cursor as text and parses it, so a non-numeric value throws
     * NumberFormatException. With no row the count is 0.
     */
    fun getPointsCount(): Int {
        // Requires RewardDB, so calling this before onCreateView has created the helper throws.
        val cursor: Cursor = RewardDB!!.points
        var points = 0
        if (cursor.moveToFirst()) {
            points = cursor.getString(1).toInt()
        }
        cursor.close()
        return points
    }

    /**
     * Only logs the stored total read from column 1.
     */
    fun getPoints() {
        val cursor: Cursor = RewardDB!!.points
        cursor.moveToFirst()
        Log.d("all_points", "" + cursor.getString(1).toInt())
    }

    /**
     * Read-modify-write with no lower bound. For example, 800 minus 1000 stores -200, which is why
     * handlePointsDeduction checks the balance first.
     */
    fun updatePoints(intPoints: Int) {
        val cursor: Cursor = RewardDB!!.points
        var currentPoints = 0
        if (cursor.moveToFirst()) {
            currentPoints = cursor.getString(1).toInt()
        }
        cursor.close()
        RewardDB!!.updatePoints(currentPoints - intPoints)
    }

    /**
     * The connecting UI is shown even when no usable best server is cached, in which case nothing
     * else happens.
     */
    private fun connectIkev2(){
        connectingUI()
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                if (session.apiModelBestServer()!=null && !session.apiModelBestServer()!!.countryName.isNullOrEmpty()) {
                    Log.d("remote_data", session.apiModelBestServer()!!.ip!! + "   " + session.apiModelBestServer()!!.username!!)
                    // Server ip, username and password are copied into the session before the
                    // profile activity starts. Any null among them throws at the !! here.
                    session.saveUserVpnData("remote_ip", session.apiModelBestServer()!!.ip!!)
                    session.saveUserVpnData("username", session.apiModelBestServer()!!.username!!)
                    session.saveUserVpnData("password", session.apiModelBestServer()!!.password!!)


                    val intent = Intent(activity, VpnProfileControlActivity::class.java)
                    intent.putExtra(
                        "Best_server_Strong_Swan",
                        session.apiModelBestServer()!!.ip!!
                    )
                    // The profile activity receives the server ip as an extra and the strongSwan
                    // START_PROFILE action.
                    intent.setAction("org.strongswan.android.action.START_PROFILE")
                    startActivity(intent)

                    // Cancels the previous timer so only one connect timer exists at a time.
                    timer_connecting?.cancel()
                    timer_connecting = ConnectIkev2Timer(this@TabHome).start()
                }
            }
        })
    }

    /**
     * Disconnects, and resets the UI, only when the state service is bound. If disconnect throws,
     * it disconnects on a newly constructed VpnStateService instead.
     */
    fun stopIkev2(){
        try {
            if (strongSwanService!=null) {
                strongSwanService!!.disconnect()
                disabledUI()
            }
        }catch (e: Exception){
            VpnStateService().disconnect()
        }
    }

    /**
     * VpnService.prepare returns an intent when the user must grant VPN consent, which is launched
     * with request code 0. A null result means consent already exists, so onActivityResult is
     * called directly with RESULT_OK and both cases share one continuation.
     */
    private fun prepareOvpn(){
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {
                if (Constant.isNetworkAvailable(activity)){
                    val intent: Intent? = VpnService.prepare(activity)
                    if (intent != null) {
                        startActivityForResult(intent, 0)
                    } else {
                        onActivityResult(0, Activity.RESULT_OK, null)
                    }
                }else{
                    Toast.makeText(
                        activity,
                        "you have no internet connection !!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        })

    }

    /**
     * Only the result code is passed on; requestCode and data are not used here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        getAvailableActivity(ActivityResultListener(resultCode,this))
    }

    /**
     * Acts as a toggle: a "CONNECTED" status stops OpenVPN, otherwise a connection attempt begins.
     */
    fun startVpn(){
        if (OpenVPNService.getStatus() == "CONNECTED") {
            stopOvpn()
        } else{

            connectingUI()
            getAvailableActivity(object : IActivityEnabledListener{
                override fun onActivityEnabled(activity: FragmentActivity) {
                    try {
                        if (session.apiModelBestServer()!=null && !session.apiModelBestServer()!!.countryName.isNullOrEmpty()) {
                            val config = session.apiModelBestServer()!!.configuration

                            Log.d("timer_valuess1", "" + config)

                            // A null configuration throws here and is caught by the outer try, and
                            // an empty one does nothing. In both cases the connecting UI stays as
                            // set above.
                            if (config!!.isNotEmpty()) {
                                // OpenVPN is started 500 ms later on the main looper. Failures
                                // from startVpn are swallowed, and the connecting timer is
                                // restarted whether or not the start succeeded.
                                Handler(Looper.getMainLooper()).postDelayed({

                                    Log.d("time_running22", "" + config)
                                    try {
                                        OpenVpnApi.startVpn(
                                            activity,
                                            config, session.apiModelBestServer()!!.countryName,
                                            session.apiModelBestServer()!!.username,
                                            session.apiModelBestServer()!!.password
                                        )
                                    }
                                    catch (e: java.lang.Exception) {}

                                    timer_connecting?.cancel()
                                    timer_connecting = ConnectingCountDownTimer(this@TabHome).start()

                                }, 500)
                            }
                        }

                    }catch (e:Exception){
                        Log.d("timer_valuess", "" + e.message)
                    }
                }
            })
        }
    }

    /**
     * The UI is set to disabled even when stopping the OpenVPN thread throws.
     */
    fun stopOvpn(){
        try {
            OpenVPNThread.stop()
        }catch (e:Exception){
            Log.d("exception",""+e.message)
        }
        disabledUI()
    }

    /**
     * Both dialog helpers show dialogs from listener classes and do nothing when no activity is
     * available.
     */
    private fun showTryAgainDialog(){
        getAvailableActivity(TryAgainDialogListener())
    }

    private fun showRandomPointsDialog(){
        getAvailableActivity(RandomPointsDialogListener())
    }

    override fun onDestroy() {
        // Unregisters the receivers, unbinds the strongSwan state service and stops the one-minute
        // service while the activity is still reachable, before super.onDestroy.
        getAvailableActivity(object : IActivityEnabledListener{
            override fun onActivityEnabled(activity: FragmentActivity) {

                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(receiverConnection)
                for (registered in listOf(receiver, timerReceiver)) {
                    try {
                        activity.unregisterReceiver(registered)
                    } catch (e: Exception) {
                        Log.d("its_catch", "" + e.message)
                    }
                }
                activity.unbindService(mServiceConnection)
                activity.stopService(
                    Intent(
                        activity,
                        TimerServiceOneMint::class.java
                    )
                )
            }
        })

        super.onDestroy()
    }


    /**
     * Callback used by getAvailableActivity to run code that needs the host FragmentActivity.
     */
    interface IActivityEnabledListener {
        fun onActivityEnabled(activity: FragmentActivity)
    }
}
