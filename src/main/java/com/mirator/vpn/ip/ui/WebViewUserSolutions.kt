/*
 * Shows a remote help page in a web view, or a no-connection panel when the device reports no
 * active network. When online, onCreate also starts loading an interstitial ad into
 * webviewInterstitial. The close button and the back callback both read that field: they show the
 * ad and finish from its callbacks, or finish at once if no ad has loaded. The hardware back key
 * first goes through onKeyDown to the web view's own history, so back steps through visited pages
 * before the ad-or-close path runs.
 */
package com.mirator.vpn.ip.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import com.wang.avi.AVLoadingIndicatorView

class WebViewUserSolutions : AppCompatActivity() {

    /**
     * Set only from the load callback, and cleared once the ad shows or fails; null means no ad is
     * ready, so close and back finish directly.
     */
    var webviewInterstitial: InterstitialAd? = null
    /**
     * Lazy, so the cache is built against this activity on first use, which is when the ad unit id
     * is read.
     */
    private val session: CacheManager by lazy {
        CacheManager(this)
    }
    private lateinit var mAVLoadingIndicatorView: AVLoadingIndicatorView
    private lateinit var webviewUserSolutions: WebView
    private lateinit var btnClose: ImageView
    private lateinit var noConnectionMessage: RelativeLayout
    private lateinit var webContainer: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_user_solutions)
        Common.set_status_bar(this)

        mAVLoadingIndicatorView = findViewById(R.id.loadingIndicatorView)
        webviewUserSolutions = findViewById(R.id.webView_UserSolutions)
        btnClose = findViewById(R.id.btnClose)
        noConnectionMessage = findViewById(R.id.noConnectionMessage)
        webContainer = findViewById(R.id.webContainer)

        // The check runs once at creation, so a connection that returns later does not load the
        // page until the activity is recreated.
        if (!Constant.isNetworkAvailable(this)) {
            showNoConnectionMessage()
        } else {
            showWebContent()
            // Ads load only on this online branch, so an offline session never has an ad and
            // closes straight away.
            initInterstitialAd()
            mAVLoadingIndicatorView.smoothToShow()
            webviewUserSolutions.settings.javaScriptEnabled = true
            // Color 0 is fully transparent ARGB, so the layout behind shows until the page paints.
            webviewUserSolutions.setBackgroundColor(0)
            webviewUserSolutions.loadUrl(Constant.WEB_USERSOLUTIONS)
            // onPageFinished hides the spinner started above, and also fires for each later page
            // the user navigates to.
            webviewUserSolutions.webViewClient = object : WebViewClient() {
                override fun onPageFinished(webView: WebView, url: String) {
                    mAVLoadingIndicatorView.smoothToHide()
                }
            }
        }

        // As back below: with a loaded ad, closing waits for it to be dismissed or fail to show.
        // With none, showInterstitial() would do nothing, so the activity just closes.
        btnClose.setOnClickListener {
            if (webviewInterstitial != null) showInterstitial() else finish()
        }

        // Tied to this activity's lifecycle, so the callback is removed on destroy; created
        // enabled, it takes every back press that reaches the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webviewInterstitial != null) showInterstitial() else finish()
            }
        })
    }

    private fun initInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // The ad unit id is read from cached user data under that key; a failed load leaves the
        // field null, so later closes skip the ad.
        InterstitialAd.load(this,
            session.getUserVpnData("admob_interstital_id"),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    webviewInterstitial = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    webviewInterstitial = null
                }
            })
    }

    private fun showInterstitial() {
        if (webviewInterstitial != null) {
            webviewInterstitial!!.show(this)
            // Dismissal and show failure both end in finish(), so once an ad is shown the activity
            // closes only after the user leaves the ad.
            webviewInterstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    finish()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    webviewInterstitial = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    // Cleared when shown because an interstitial object is shown once; later
                    // checks of the field then treat the ad as used.
                    webviewInterstitial = null
                }
            }
        }
    }

    private fun showNoConnectionMessage() {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout, so swapping
        // panels does not shift other views.
        webContainer.visibility = View.INVISIBLE
        noConnectionMessage.visibility = View.VISIBLE
    }

    private fun showWebContent() {
        webContainer.visibility = View.VISIBLE
        noConnectionMessage.visibility = View.INVISIBLE
    }

    /**
     * Returning true consumes the key while the page steps back; with no history, super passes the
     * key on toward the back callback registered in onCreate.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webviewUserSolutions.canGoBack()) {
                webviewUserSolutions.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
