/*
 * Shows a remote suggestion page in a WebView and, when the user leaves, may show an interstitial
 * ad first. Network availability is checked once in onCreate. If online, the activity reveals the
 * web container, starts loading the ad into webviewInterstitial, loads the page with JavaScript
 * enabled and hides the spinner on page finish. If offline, only the no-connection panel appears
 * and the ad is never requested, so closing finishes immediately. Both exits, the close button and
 * the back callback, call showInterstitial, while onKeyDown lets back navigate the page history
 * first.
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

class WebViewSuggestions : AppCompatActivity() {
    /**
     * Not constructed until initInterstitialAd reads the ad unit id, so it is never built while
     * offline.
     */
    private val session: CacheManager by lazy { CacheManager(this) }
    private lateinit var btnClose: ImageView
    private lateinit var mAVLoadingIndicatorView: AVLoadingIndicatorView
    private lateinit var webviewSuggestion: WebView
    private lateinit var webContainer: RelativeLayout
    private lateinit var noConnectionMessage: RelativeLayout
    /**
     * Holds the loaded ad. It is written only by the load and display callbacks, and it is null
     * both before loading finishes and after the ad has been shown.
     */
    var webviewInterstitial: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_suggestions)

        mAVLoadingIndicatorView = findViewById(R.id.loadingIndicatorView)
        webviewSuggestion = findViewById(R.id.webView_Suggestion)
        btnClose = findViewById(R.id.btnClose)
        noConnectionMessage = findViewById(R.id.noConnectionMessage)
        webContainer = findViewById(R.id.webContainer)

        Common.set_status_bar(this)

        val isNetworkAvailable = Constant.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            // The container is made visible before the loads start, so the spinner and page appear
            // in it right away.
            showWebContent()
            initInterstitialAd()
            mAVLoadingIndicatorView.smoothToShow()
            val suggestionSettings = webviewSuggestion.settings
            suggestionSettings.javaScriptEnabled = true
            // Zero is a transparent colour, so nothing opaque covers the layout while the page is
            // loading.
            webviewSuggestion.setBackgroundColor(0)
            webviewSuggestion.loadUrl("https://appsite.example/suggestion")
            webviewSuggestion.webViewClient = object : WebViewClient() {
                // Not an override of WebViewClient.onPageStarted; the WebView never calls it.
                fun onPageStarted(view: WebView?, url: String?) {
                    mAVLoadingIndicatorView.smoothToShow()
                }

                // The only callback here that the WebView invokes, so the spinner shown above is
                // hidden just once, when loading completes.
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

        // Because the callback is registered as enabled, back presses reaching the dispatcher
        // never finish the activity directly.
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
        InterstitialAd.load(
            this,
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

    /**
     * For example, if the ad loaded, tapping close shows it and finish runs only on dismissal. If
     * it failed or is still loading, finish runs straight away.
     */
    private fun showInterstitial() {
        if (webviewInterstitial != null) {
            webviewInterstitial!!.show(this)
            webviewInterstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    finish()
                }

                // A failed display clears the reference and still closes the screen.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    webviewInterstitial = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    // Clearing on display keeps a spent ad from being shown again.
                    webviewInterstitial = null
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Hides the page container and shows the offline panel, the reverse of showWebContent.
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
     * Back first steps through WebView history and consumes the key with true. Only when there is
     * no history does the event go on to default handling and, through it, the dispatcher
     * callback.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webviewSuggestion.canGoBack()) {
                webviewSuggestion.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
