/*
 * Runs the points tab, where the user earns points through a timed gift, a rewarded video, a daily
 * check-in, a points purchase screen or a shared invite. Points are kept in a RewardDataBaseHelper
 * table: updatePoints reads the total, adds to it, writes it back and asks the Main activity to
 * refresh. The timed gift starts TimerServiceTwoMint and follows its countdown broadcasts through
 * timerReceiverTwoMint, which keeps the gift button disabled until the "00:01" tick. Almost every
 * action is routed through getAvailableActivityPoints, so it runs only when a FragmentActivity is
 * at hand. Rewarded and native ads are requested when the view is created, and failed rewarded
 * loads are retried with backoff.
 */
package com.mirator.vpn.ip.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.mirator.vpn.ip.PointsGiftDialog
import com.mirator.vpn.ip.PointsGiftDialogVideo
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.RewardDataBaseHelper
import com.mirator.vpn.ip.daily_check_in
import com.mirator.vpn.ip.services.TimerServiceTwoMint
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabPoints : Fragment() {

    /**
     * Callback that is handed a FragmentActivity. getAvailableActivityPoints calls it right away,
     * and the onAttach overloads deliver aeListenerPoints once and then clear it.
     */
    interface IActivityEnabledListenerPoints {
        fun onActivityEnabled(activity: FragmentActivity?)
    }
    /**
     * Assigned in onCreateView. getPoints and updatePoints dereference it with !!, so they need an
     * activity to have been available when the view was created.
     */
    var RewardDB: RewardDataBaseHelper? = null
    internal var btnGetTimerPoints: TextView? = null
    var btnPointsPackage: RelativeLayout? = null
    var btnWatchVideoContainer: RelativeLayout? = null
    var btnDailyCheckIn: RelativeLayout? = null
    private var aeListenerPoints: IActivityEnabledListenerPoints? = null

    private var activityFragmentPoints: FragmentActivity? =  null
    /**
     * Prefers the activity cached by onAttach(Context). Without one, it falls back to the current
     * context if that is a FragmentActivity. If neither exists, the listener never runs and the
     * caller's action is silently skipped. When the listener does run, it runs synchronously,
     * before this method returns.
     */
    private fun getAvailableActivityPoints(listener: IActivityEnabledListenerPoints) {
        if (this.activityFragmentPoints == null) {
            val context = context
            if (context != null && context is FragmentActivity) {
                listener.onActivityEnabled(context)
            }
            return
        }
        listener.onActivityEnabled(activityFragmentPoints!!)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (aeListenerPoints != null) {
            aeListenerPoints!!.onActivityEnabled(activity as FragmentActivity)
            aeListenerPoints = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            // Cached for getAvailableActivityPoints. It is set only when the host context is a
            // FragmentActivity.
            this.activityFragmentPoints = context

            if (aeListenerPoints != null) {
                aeListenerPoints!!.onActivityEnabled(this.activityFragmentPoints)
                aeListenerPoints = null
            }

            if (this.activityFragmentPoints == null) throw IllegalStateException("Fragment must be attached to a FragmentActivity.")
        }
    }


    /**
     * Container that each loaded native ad view is added to.
     */
    var myTemplate: FrameLayout? = null


    /**
     * Non-null only from onAdLoaded until the ad is earned or dismissed. The watch-video click
     * checks it to choose between showing an ad and loading one.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * True while a countdown is active. It is set when the timer starts and on each tick, and
     * cleared on the "00:01" tick. The getpoints click checks it so that a second timer is not
     * started, and onStop stores it under "is_ServicePoints".
     */
    var isServiceRunningPoints = false

    internal var getpoints: RelativeLayout? = null
    private var invite_friend: TableRow? = null
    var btnWatchVideo: TextView? = null

    /**
     * Counts rewarded-ad load failures since the last success and is reset by onAdLoaded. With
     * numATTEMPTS at 3, a unit that keeps failing is requested four times: the first load plus
     * three retries.
     */
    var retryCount = 0
    internal val numATTEMPTS = 3

    /**
     * Lazy so that requireContext is not called before attach. Its first use must come while the
     * fragment is attached, or requireContext throws.
     */
    private val session by lazy { CacheManager(requireContext()) }
    // Receives countdown updates from TimerServiceTwoMint
    private val timerReceiverTwoMint: BroadcastReceiver = object : BroadcastReceiver() {

        // Each broadcast carries the display text and the remaining milliseconds. The milliseconds
        // are stored under "service_timePoints" so that onCreateView can resume the timer from
        // them. The !! throws if the intent is null.
        override fun onReceive(context: Context?, intent: Intent?) {
            val countdownTextTwo = intent?.getStringExtra("countdownTextTwoMint")

            session.setServiceTwoMintRunningTime("service_timePoints", intent?.getLongExtra("countdownTextLongTwoMint",0)!!)

            // Runs in a new main-thread scope, and the empty Dispatchers.Default hop defers the UI
            // change until after onReceive has returned. The returned job lets the "00:01" branch
            // wait for it.
            val tick = MainScope().launch {
                withContext(Dispatchers.Default) { }
                btnGetTimerPoints!!.visibility = View.VISIBLE
                btnGetTimerPoints!!.text = countdownTextTwo
            }


            // Exact text match. On this tick the flag is cleared and the service is stopped and
            // unregistered at once, while the button re-enable and the "+200" label arrive later
            // through the coroutine.
            if (countdownTextTwo == "00:01") {
                MainScope().launch {
                    // After this tick's own text has landed, so that "+200" is the text that stays.
                    tick.join()
                    withContext(Dispatchers.Default) { }
                    getpoints!!.isEnabled = true
                    btnGetTimerPoints!!.text = ""
                    btnGetTimerPoints!!.text = "+200"
                }
                isServiceRunningPoints = false
                stopTwoMintCountdownService()
            } else {
                // Any other text means the countdown is still running, so the gift row stays
                // disabled.
                getpoints!!.isEnabled = false
                isServiceRunningPoints = true
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.tab_points, container, false)

        // RewardDB must exist before the getPoints call further down, which would throw on a null
        // RewardDB.
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                RewardDB = RewardDataBaseHelper(activity!!)
            }
        })


        //Buttons--------
        btnPointsPackage = rootView.findViewById(R.id.btnPointsPackage)
        btnWatchVideoContainer = rootView.findViewById(R.id.btnWatchVideo_Continer)
        btnDailyCheckIn = rootView.findViewById(R.id.btn_daily_check_in)
        myTemplate = rootView.findViewById(R.id.my_template)

        btnWatchVideo = rootView.findViewById(R.id.btnWatchVideo)
        btnGetTimerPoints = rootView.findViewById(R.id.btn_getTimerPoints)

        //---Points-dropdowns
        getpoints = rootView.findViewById(R.id.getpoints)
        invite_friend = rootView.findViewById(R.id.invite_friend)


        btnPointsPackage!!.setOnClickListener {
            getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
                override fun onActivityEnabled(activity: FragmentActivity?) {
                    startActivity(Intent(activity, BuyPoints::class.java))
                }
            })
        }

        invite_friend!!.setOnClickListener {
            getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
                override fun onActivityEnabled(activity: FragmentActivity?) {
                    inviteFriend(activity!!)
                }
            })
        }

        // Acts only when no countdown is running. It starts the default-length timer, grants 200
        // points immediately through showTimerPointsGift and disables the row until the "00:01"
        // tick enables it again.
        getpoints!!.setOnClickListener { v ->

            if (!isServiceRunningPoints) {
                startPointsGetCountdownServiceTwoMint(TimerServiceTwoMint.DEFAULT_TIME)
                showTimerPointsGift()
                v.isEnabled = false
            }

        }




        //---------Show Video Ads--------
        btnWatchVideoContainer!!.setOnClickListener {

            // A ready ad is shown. Otherwise the label reads "Loading" until onAdLoaded restores
            // the watch_video string. If every retry fails, the label stays at "Loading".
            if (mRewardedAd != null) {
                showRewardAd()
            } else {
                btnWatchVideo!!.text = "Loading"
                loadRewardAd()
            }
        }



        btnDailyCheckIn!!.setOnClickListener {
            showDailyCheckInDialog()
        }


        // Needs RewardDB, which the activity callback above sets.
        getPoints()

        //-------------Ads----------------
        loadRewardAd()
        initNativeAd()

        //-------Service Runner
        if (session.getisServiceTwoMintRunning("is_ServicePoints")) {
            startPointsGetCountdownServiceTwoMint(session.getServiceTwoMintRunningTime("service_timePoints"))
        }



        return rootView
    }


    /**
     * Shares a plain-text ACTION_SEND message with the app name and a store listing for this
     * package. The context parameter is used only to read the package name.
     */
    fun inviteFriend(context: FragmentActivity) {

        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT,
            "Download "+resources.getString(R.string.app_name)+" : " + ("https://play.google.com/store/apps/details?id="
                    + context.getPackageName())
        )
        sendIntent.setType("text/plain")

        startActivity(sendIntent)


    }


    override fun onStop() {
        super.onStop()
        // Saves the running flag under "is_ServicePoints", which onCreateView reads on the next
        // view creation.
        session.isServiceOneMintRunning("is_ServicePoints", isServiceRunningPoints)

        if (session.getisServiceOneMintRunning("is_ServicePoints")) {
            session.getServiceOneMintRunningTime("service_timePoints")
        }

    }

    //User Points
    fun getPoints() {

        // Reads the points cursor, whose column 1 holds the total as text (updatePoints parses the
        // same column). The cursor is closed before returning, and !! throws if the helper returns
        // null.
        val res = RewardDB!!.getPoints();
        res!!.count
        if (res.moveToFirst()) {
            res.getString(1)
        }
        res.close()
    }


    //Points for user ---------------------------

    private fun startPointsGetCountdownServiceTwoMint(servicetwoMintRunningTime: Long) {
        // Starts the service with the remaining milliseconds in "millisecondsPoints", then
        // registers the receiver for the countdown action. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                val intent = Intent(
                    activity!!, TimerServiceTwoMint::class.java
                ).putExtra(
                    "millisecondsPoints",
                    servicetwoMintRunningTime
                )
                activity.startService(intent)
                getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
                    override fun onActivityEnabled(activity: FragmentActivity?) {
                        try {
                            val intentFilter = IntentFilter()
                            intentFilter.addAction("com.mirator.vpn.ip.countdownTwoMintsUpdate")
                            intentFilter.addCategory(Intent.CATEGORY_DEFAULT)
                            // Set before the first tick arrives, so repeat clicks are ignored in
                            // the meantime.
                            isServiceRunningPoints = true

                            ContextCompat.registerReceiver(activity!!, timerReceiverTwoMint, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
                        } catch (e: java.lang.Exception) {
                            Log.d("exception", "" + e.message)

                        }
                    }
                })
            }
        })

    }

    /**
     * Stops the timer service and unregisters the receiver. unregisterReceiver throws when the
     * receiver is not registered, for example after onDestroyView, and that exception is caught
     * and logged.
     */
    internal fun stopTwoMintCountdownService() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                val intent = Intent(
                    activity!!, TimerServiceTwoMint::class.java
                )
                activity.stopService(intent)
                try {
                    activity.unregisterReceiver(timerReceiverTwoMint)
                } catch (e: Exception) {
                    Log.d("its_catch", "" + e.message)
                }
            }
        })
    }

    /*----------Rewards Ad-------------*/

    private fun showRewardAd() {

        // The earned-reward callback drops the spent ad, adds 500 points, starts loading the next
        // ad and shows the video gift dialog. The dismiss callback also clears mRewardedAd, so the
        // next click loads a new ad instead of reusing this one.
        if (mRewardedAd != null) {
            getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
                override fun onActivityEnabled(activity: FragmentActivity?) {
                    /* Show the ad */
                    mRewardedAd!!.show(activity!!) { rewardItem ->
                        mRewardedAd = null
                        // Handle the reward.
                        updatePoints(500)
                        loadRewardAd()
                        showRewardPointsGift()
                    }
                    mRewardedAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                mRewardedAd = null
                                super.onAdDismissedFullScreenContent()
                            }
                        }
                }
            })
        }
    }

    internal fun loadRewardAd() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                val adRequest = AdRequest.Builder().build()
                // The ad unit id comes from the session value "admob_rewardads". Each failure
                // clears mRewardedAd and, while retryCount stays under numATTEMPTS, posts another
                // load on the main looper after Common.calculateBackoffDelay(retryCount)
                // milliseconds.
                RewardedAd.load(activity!!, session.getUserVpnData("admob_rewardads"), adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                        mRewardedAd = null
                        if (retryCount < numATTEMPTS) {
                            retryCount++
                            val delay = Common.calculateBackoffDelay(retryCount)
                            Handler(Looper.getMainLooper()).postDelayed({ loadRewardAd() }, delay)
                        } else {
                            Log.d("onAdFailedToLoad", "Max retry attempts reached")
                        }
                    }
                    // A success resets the retry counter and restores the button background and
                    // label that the click handler switched to "Loading".
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        mRewardedAd = rewardedAd
                        retryCount = 0
                        btnWatchVideoContainer!!.setBackground(
                            ResourcesCompat.getDrawable(activity.resources, R.drawable.layout_bg, null)
                        )
                        btnWatchVideo!!.setText(R.string.watch_video)
                    }
                })
            }
        })
    }
    /*----------Native Advance Ad-------------*/
    var mNativeAdNormal: NativeAd? = null
    var mNativeAdLoaderNormal: AdLoader? = null
    private fun initNativeAd() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                Log.d(
                    "data_value", "" + activity?.isFinishing + "   " + activity?.isChangingConfigurations + "    " + isRemoving + "   " + isDetached + "  " + isAdded + "   " + activity + "   " + view
                )

                // A loader is built only for a live activity that is not finishing or changing
                // configuration, and for a fragment that is added and neither removing nor
                // detached. Otherwise only the state is logged and no ad is requested.
                if (activity?.isFinishing != true && activity?.isChangingConfigurations != true
                    && !isRemoving && !isDetached && isAdded && activity != null) {
                    Log.d(
                        "data_value2", "" + activity.isFinishing + "   " + activity.isChangingConfigurations + "    " + isRemoving + "   " + isDetached + "  " + isAdded + "   " + activity + "   " + view
                    )
                    val builderNormal: AdLoader.Builder = AdLoader.Builder(
                        activity,
                       session.getUserVpnData("admob_native_id")
                    )
                    // Each loaded ad is inflated into a fresh NativeAdView, filled in and appended
                    // to myTemplate. It is kept in mNativeAdNormal so that onDestroyView can
                    // destroy it.
                    builderNormal.forNativeAd(OnNativeAdLoadedListener { unifiedNativeAd ->
                        val normal: NativeAdView =
                            layoutInflater.inflate(R.layout.ntvadslayout, null) as NativeAdView
                        populateAppInstallAdView(unifiedNativeAd, normal)
                        myTemplate!!.addView(normal)
                        mNativeAdNormal = unifiedNativeAd
                    })
                    // Video assets in the native ad start muted.
                    val videoOptions: VideoOptions =
                        VideoOptions.Builder().setStartMuted(true).build()
                    val adOptions: NativeAdOptions =
                        NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                    builderNormal.withNativeAdOptions(adOptions)
                    mNativeAdLoaderNormal = builderNormal.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(errorCode: LoadAdError) {
                            Log.e("AdmobNativeFailed", "onAdFailedToLoad: $errorCode")
                        }

                        override fun onAdLoaded() {
                            Log.e("AdmobNativeLoaded3", "onAdLoaded: ")
                            super.onAdLoaded()
                        }
                    })
                        .build()
                    mNativeAdLoaderNormal!!.loadAd(AdRequest.Builder().build())
                }
                else{
                    Log.d(
                        "data_value1", "" + activity?.isFinishing + "   " + activity?.isChangingConfigurations + "    " + isRemoving + "   " + isDetached + "  " + isAdded + "   " + activity + "   " + view
                    )
                }
            }
        })

    }

    /**
     * Read-modify-write of the single total. For example, a stored "1200" plus 500 writes 1700,
     * and with no row the sum starts at 0, so a 200 grant writes 200. Column 1 must parse as an
     * Int, and the hosting activity must be Main for the refresh cast.
     */
    private fun updatePoints(intPoints: Int) {
        var userPoints = 0

        val res = RewardDB!!.getPoints();
        if (res!!.moveToFirst()) {
            userPoints = res.getString(1).toInt()
        }
        res.close()
        var lastUpdatedPoints = userPoints  + intPoints
        RewardDB!!.updatePoints(lastUpdatedPoints);

        (activity as Main).viewPoints()

    }


    /**
     * Registers each asset view on the NativeAdView and then fills it. Missing text assets and a
     * missing rating become INVISIBLE, which keeps their layout space, while a missing icon
     * becomes GONE.
     */
    fun populateAppInstallAdView(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ratingBar)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility =  View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Called after every asset view is registered and filled. The mediaContent!! on the next
        // line throws if the ad has no media content.
        adView.setNativeAd(nativeAd)
        val vc = nativeAd.mediaContent!!.videoController
    }

    /**
     * Adds 200 points at the moment the timer starts and shows the timed gift dialog.
     */
    private fun showTimerPointsGift() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                updatePoints(200)
                val fm = activity!!.supportFragmentManager
                PointsGiftDialog.newInstance().show(fm, "fragment_alert")
            }
        })
    }


    /**
     * Shows only the dialog, because showRewardAd adds the 500 points.
     */
    private fun showRewardPointsGift() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                val fm = activity!!.supportFragmentManager
                PointsGiftDialogVideo.newInstance().show(fm, "fragment_alert")
            }
        })

    }


    private fun showDailyCheckInDialog() {
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                // Builds the check-in dialog from the activity and two true flags.
                val dailyCheckInDialog = daily_check_in(activity, true, true)
                dailyCheckInDialog.show()
            }
        })

    }

    /**
     * Registers the countdown receiver each time the fragment starts. On API 33 and later it uses
     * the platform overload with the not-exported flag, and on earlier versions it goes through
     * ContextCompat. Registration errors are caught and logged.
     */
    override fun onStart() {
        super.onStart()

        // Register the countdown receiver on start
        getAvailableActivityPoints(object : IActivityEnabledListenerPoints {
            override fun onActivityEnabled(activity: FragmentActivity?) {
                try {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("com.mirator.vpn.ip.countdownTwoMintsUpdate")
                    intentFilter.addCategory(Intent.CATEGORY_DEFAULT)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity!!.registerReceiver(timerReceiverTwoMint, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                    }
                    else{
                        ContextCompat.registerReceiver(activity!!, timerReceiverTwoMint, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
                    }

                } catch (e: java.lang.Exception) {
                    Log.d("exception", "" + e.message)
                }
            }
        })
    }

    /**
     * The view's native ad and the countdown receiver go with the view; onStart registers the
     * receiver again when a new view starts.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mNativeAdNormal?.destroy()
        try {
            // Throws if the receiver is not registered, for example after the "00:01" tick
            // unregistered it. The exception is caught and logged.
            activity?.unregisterReceiver(timerReceiverTwoMint)
        } catch (e: Exception) {
            Log.d("its_catch", "" + e.message)
        }
    }

}
