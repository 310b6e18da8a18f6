/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, and a three-tab ViewPager whose
 * tab icons are tinted to show which one is selected. viewPoints fills the points label from
 * RewardDataBaseHelper in onResume and resets a negative stored total to zero. When CacheManager
 * reports the first-time flag as false, the consent flow runs. Once consent allows ads, or the
 * consent request fails, a gift dialog is shown, 1200 points are inserted and the label is
 * refreshed. Otherwise AppRater.app_launched is called when no VPN connection is up, and back
 * presses close the whole task.
 */
package com.mirator.vpn.ip.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mirator.vpn.ip.AppRater
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.RewardDataBaseHelper
import com.mirator.vpn.ip.VpnProfileControlActivity
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.ui.main.SectionsPagerAdapter
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import java.util.concurrent.atomic.AtomicBoolean

class Main : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var consentInformation: ConsentInformation
    // Records that the ads SDK initialization has been requested.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Lazy creation delays building CacheManager until its first read in onCreate, when this
     * activity is already a usable Context.
     */
    private val session: CacheManager by lazy { CacheManager(this) }
    private lateinit var RewardDB: RewardDataBaseHelper
    /**
     * Assigned in onCreate; every write goes through a safe call, so a missing view leaves nothing
     * to update instead of throwing.
     */
    private var txtPoints: TextView? = null
    private lateinit var viewPager: ViewPager
    /**
     * SRC_IN keeps the icon's shape and replaces its color with the given one; a tab with no icon
     * is skipped.
     */
    private fun setIconTint(tab: TabLayout.Tab, colorResId: Int) {
        tab.icon?.setColorFilter(ContextCompat.getColor(this, colorResId), PorterDuff.Mode.SRC_IN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Common.set_status_bar(this)

        if (!Constant.isNetworkAvailable(this)) {
            Common.showNoConnectionDialog(this)
        }

        RewardDB = RewardDataBaseHelper(this)

        val toolbar = initToolbar()
        initDrawer(toolbar)
        initNavigationView()

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        viewPager = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter

        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)

        // A zero-height indicator hides the underline, so the selected tab is marked only by the
        // icon tint set in the listener below.
        tabs.setSelectedTabIndicatorHeight(0)

        // The adapter must supply at least three pages, because getTabAt returns null past
        // tabCount and the not-null assertion would then throw.
        tabs.getTabAt(0)!!.setIcon(R.drawable.ic_connect_icon)
        tabs.getTabAt(1)!!.setIcon(R.drawable.ic_points_icon_vector)
        tabs.getTabAt(2)!!.setIcon(R.drawable.ic_more_icon)

        tabs.getTabAt(0)?.let { setIconTint(it, R.color.white) }
        tabs.getTabAt(1)?.let { setIconTint(it, R.color.white) }
        tabs.getTabAt(2)?.let { setIconTint(it, R.color.white) }

        // The TabLayout's first child is the strip that holds one view per tab, so child i is tab
        // i; each tab gets a 10-pixel right margin, and requestLayout applies the changed params.
        for (i in 0 until tabs.tabCount) {
            val vgTab = tabs.getChildAt(0) as ViewGroup
            val tabChild = vgTab.getChildAt(i)
            val layoutParams = tabChild.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 10, 0)
            tabChild.requestLayout()
        }

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Unselected tabs return to white while the selected one takes gnt_white, so the two
            // colors mark the active tab.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(
                   ResourcesCompat.getColor(
                       resources,
                       R.color.white,
                       null
                   ), PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(
                   ResourcesCompat.getColor(
                       resources,
                       R.color.gnt_white,
                          null
                   ), PorterDuff.Mode.SRC_IN
                )
            }
        })

        txtPoints = findViewById(R.id.txtPointsText)

        // A false result from getCheckIfFirstTime starts the consent flow. Any other result skips
        // consent and calls AppRater only while VpnProfileControlActivity.isConnected() is false.
        if (!session.getCheckIfFirstTime("is_first_time")) {

            consentManager()
        } else {
            if (!VpnProfileControlActivity.isConnected()) {
                AppRater.app_launched(this)
            }
        }
        // Posting runs the icon change after the current work on the main thread, so it replaces
        // the toggle icon that syncState set in initDrawer.
        toolbar.post {
            toolbar.setNavigationIcon(R.drawable.ic_toolbar)
        }

        // This enabled callback replaces the default back handling for the life of the activity.
        // RESULT_CANCELED is set for any caller before the task is closed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_CANCELED)
                    finishAffinity() // exit app
                }
            },
        )
    }

    /**
     * A public entry point that only forwards to initializeConsentSettings.
     */
    fun consentManager() {
        initializeConsentSettings()
    }

    /**
     * Every consent request carries debug settings that ask the UMP SDK to treat the device as
     * located in the EEA.
     */
    private fun initializeConsentSettings() {
        val debugSettings = ConsentDebugSettings.Builder(this)
          .setDebugGeography(
              ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
          )
          .build()

        val params = ConsentRequestParameters.Builder()
          .setConsentDebugSettings(debugSettings)
          .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // This runs after a successful info update; the callback fires once the form is
                // dismissed or found not to be needed, and formError is non-null only on failure.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@Main) { formError ->
                    formError?.let {
                        Log.w("showconsentform", "${it.errorCode}: ${it.message}")
                    }
                    // On this path the gift and points depend on consent allowing ads; if it does
                    // not, nothing is granted.
                    if (consentInformation.canRequestAds()) {
                        Common.showInstallGiftDialog(this@Main)
                        addPoints()
                        viewPoints()
                        initializeMobileAdsSdk()
                    }
                }
            },
            {
                // When the update fails, the gift and points are granted without checking consent,
                // and the ads flag stays unset.
                Common.showInstallGiftDialog(this@Main)
                addPoints()
                viewPoints()
                Log.w("showconsentform", "${it.errorCode}: ${it.message}")
            },
        )

        // Checked right after the request is sent, this reads the status cached from an earlier
        // session, so a returning user can set the flag before the update completes.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }
    private fun initializeMobileAdsSdk() {
        // The flag only moves from false to true, so calls from both this check and the form
        // callback end in the same state.
        isMobileAdsInitializeCalled.getAndSet(true)
    }
    override fun onResume() {
        super.onResume()

        // Rereading the points whenever the screen comes back keeps the label in step with totals
        // changed while it was hidden.
        viewPoints()
        invalidateOptionsMenu()
    }

    fun viewPoints() {
        // The not-null assertion requires RewardDB.points to return a cursor; column 1 of its
        // first row holds the total as text.
        val res = RewardDB.points!!
        // An empty result leaves the label as it was; the cursor is still closed below.
        if (res.count == 0) {
        } else {
            val buffer = StringBuffer()
            if (res.moveToFirst()) {
                // Parsing before appending normalizes the text, so "0050" is stored in the buffer
                // as "50"; non-numeric text throws NumberFormatException.
                buffer.append(Integer.parseInt(res.getString(1)))
                // A negative total such as -300 is written back as 0 and shown as "0"; zero or a
                // positive total is shown as parsed.
                if (Integer.parseInt(buffer.toString()) < 0) {
                    updatePoints()
                    txtPoints?.text = "0"
                } else {
                    txtPoints?.text = buffer.toString()
                }
            }
        }
        res.close()
    }
    private fun updatePoints() {
        // Overwrites the stored total with zero; the only caller is viewPoints, after it reads a
        // negative total.
        RewardDB.updatePoints(0)
    }
    private fun initNavigationView() {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
    }
    private fun addPoints() {
        // Passes 1200 to insertPoints; both consent callbacks in initializeConsentSettings call
        // it.
        RewardDB.insertPoints(1200)
    }

    /**
     * Each recognized item either switches the pager or starts another screen. For every item,
     * recognized or not, the drawer is closed and true is returned so the selection is kept.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        if (id == R.id.nav_home) {
            // Page 0 is the tab given the connect icon in onCreate.
            viewPager.currentItem = 0
        } else if (id == R.id.rate_us) {
            // Needs an app that handles market links; with none installed, the store's web page
            // opens instead, as in AppRater.
            val browse = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + applicationContext.packageName),
            )
            try {
                startActivity(browse)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationContext.packageName)))
            }
        }
        else if (id == R.id.privacypolicy) {
            val intent = Intent(this, WebViewPrivacy::class.java)
            startActivity(intent)
        } else if (id == R.id.feedback) {
            val intent = Intent(this, WebViewSuggestions::class.java)
            startActivity(intent)
        } else if (id == R.id.facebook) {
            val facebook = Intent(Intent.ACTION_VIEW)
            facebook.data = Uri.parse(Common.getFacebookPageURL(this))
            startActivity(facebook)
        } 
        else if (id == R.id.usersolutions) {
            val intent = Intent(this, WebViewUserSolutions::class.java)
            startActivity(intent)
        } 
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * As a drawer listener, ActionBarDrawerToggle links the toolbar's navigation button to the
     * drawer and animates its icon; syncState then matches the icon to the drawer's current open
     * or closed state.
     */
    private fun initDrawer(toolbar: Toolbar) {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle =
            ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close,
            )
        drawerLayout.addDrawerListener(toggle)
        drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                }

                override fun onDrawerClosed(drawerView: View) {}
            },
        )
        toggle.syncState()
    }

    private fun initToolbar(): Toolbar {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Making the toolbar the support action bar places the options menu there, which onResume
        // rebuilds through invalidateOptionsMenu.
        setSupportActionBar(toolbar)
        return toolbar
    }
}
