/*
 * Shows a remote privacy-policy page in a WebView and loads an interstitial ad to show when the
 * user leaves. onCreate checks the network once. With a connection it shows the web container,
 * starts the ad load and the page load, and shows a spinner that the WebViewClient hides when the
 * page finishes. Without one it shows only the no-connection panel and loads no ad. The close
 * button and back presses both go through showInterstitial, but onKeyDown first lets the back key
 * walk the WebView's own history.
 */
package com.mirator.vpn.ip.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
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

class WebViewPrivacy : AppCompatActivity() {

    /**
     * Built lazily on first use, which is the ad load, so it is never created when the device is
     * offline.
     */
    private val session: CacheManager by lazy { CacheManager(this) }
    private lateinit var btnClose: ImageView
    private lateinit var mAVLoadingIndicatorView: AVLoadingIndicatorView
    private lateinit var webviewPrivacypolicy: WebView
    private lateinit var webContainer: RelativeLayout
    private lateinit var noConnectionMessage: RelativeLayout
    /**
     * Null until the asynchronous load succeeds, so leaving before then simply finishes with no
     * ad.
     */
    var connectInterstitial: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_privacy)

        mAVLoadingIndicatorView = findViewById(R.id.loadingIndicatorView)
        webviewPrivacypolicy = findViewById(R.id.webView_PrivacyPolicy)
        webContainer = findViewById(R.id.webContainer)
        noConnectionMessage = findViewById(R.id.noConnectionMessage)
        btnClose = findViewById(R.id.btnClose)

        Common.set_status_bar(this)

        val isNetworkAvailable = Constant.isNetworkAvailable(this)
        if (isNetworkAvailable){
            // The ad and the page load in parallel, and the ad result arrives later through the
            // load callback.
            initInterstitialAd()
            showWebContent()
            mAVLoadingIndicatorView.smoothToShow()
            // Colour 0 is fully transparent, so the layout behind the WebView shows while the page
            // is still empty.
            webviewPrivacypolicy.setBackgroundColor(0)
            val webSettings: WebSettings = webviewPrivacypolicy.settings
            webSettings.javaScriptEnabled = true
            webviewPrivacypolicy.loadUrl("https://appsite.example/privacy-policy")
            webviewPrivacypolicy.webViewClient = object : WebViewClient() {

                // Pairs with the smoothToShow call above; if the page never finishes, the spinner
                // stays on screen.
                override fun onPageFinished(webView: WebView, url: String) {
                    mAVLoadingIndicatorView.smoothToHide()
                }
            }
        } else {
            showNoConnectionMessage()
        }
        btnClose.setOnClickListener {
            showInterstitial()
        }

        // The callback is enabled from the start, so every back press that reaches the dispatcher
        // leaves through the ad path instead of a plain finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showInterstitial()
                }
            }
        )
    }

    private fun initInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id is read from the session store under the key shown, and the callback may
        // fire after the user has already left.
        InterstitialAd.load(
            this,
            session.getUserVpnData("admob_interstital_id"),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    connectInterstitial = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    connectInterstitial = null
                }
            })
    }

    /**
     * With a loaded ad, the ad is shown and the activity finishes when it is dismissed. With none,
     * for example when offline or when the load failed, the activity finishes at once.
     */
    private fun showInterstitial() {
        if (connectInterstitial != null) {
            connectInterstitial!!.show(this)
            connectInterstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    finish()
                }

                // The activity still finishes when the ad cannot be shown, so the user is not left
                // on the page.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    connectInterstitial = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    // The reference is cleared once the ad is on screen, so the same ad object is
                    // not shown a second time.
                    connectInterstitial = null
                }
            }
        } else {
            finish()
        }
    }

    /**
     * The two panels are toggled as a pair, and INVISIBLE keeps their layout space reserved.
     */
    private fun showNoConnectionMessage() {
        webContainer.visibility = View.INVISIBLE
        noConnectionMessage.visibility = View.VISIBLE
    }

    private fun showWebContent() {
        webContainer.visibility = View.VISIBLE
        noConnectionMessage.visibility = View.INVISIBLE
    }

    /**
     * Runs before back dispatch. If the WebView has history, it goes back one page and returning
     * true consumes the key. Otherwise default handling passes the key to the back callback, which
     * leaves through showInterstitial.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webviewPrivacypolicy.canGoBack()) {
                webviewPrivacypolicy.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
