/*
 * Shows the agreement screen with back navigation turned off through Common, and offers three ways
 * out. Agreeing restyles the button, opens Main and finishes this screen. The cancel image closes
 * every activity in the task. The policy link opens WebViewPrivacy on top and keeps this screen
 * underneath, so the user comes back to it.
 */
package com.mirator.vpn.ip.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.util.Common

class AgreeTermsPrivacy : AppCompatActivity() {
    private lateinit var btnAgree: AppCompatButton
    private lateinit var cancelImageView: ImageView
    private lateinit var privacyPolicyLink: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agree_terms_privacy)
        Common.disableBackButton(this)
        Common.set_status_bar(this)
        btnAgree = findViewById(R.id.btnAgree)
        cancelImageView = findViewById(R.id.cancelImageView)
        privacyPolicyLink = findViewById(R.id.privacyPolicyLink)

        btnAgree.setOnClickListener {
            btnAgree.background = ResourcesCompat.getDrawable(resources, R.drawable.layout_bg_light, null)
            // Making the button unclickable stops a second tap from starting another Main while
            // this activity is finishing.
            btnAgree.isClickable = false
            btnAgree.setTextColor(resources.getColor(R.color.ThailandVpn))
            startActivity(Intent(this, Main::class.java))
            finish()
        }
        cancelImageView.setOnClickListener {
            finishAffinity()
        }
        privacyPolicyLink.setOnClickListener {
            privacyPolicyLink.setTextColor(resources.getColor(R.color.ThailandVpn))
            val intent = Intent(this, WebViewPrivacy::class.java)
            startActivity(intent)
        }
    }
}
