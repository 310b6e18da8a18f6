/*
 * Sells three points packages and credits them to the local reward database. Each button launches
 * the billing flow for its product id. The billing client's callback passes the response code and
 * product id to onPurchasesUpdated, which maps the id to a points amount and calls addPoints.
 * addPoints reads the stored balance and writes the sum back.
 */
package com.mirator.vpn.ip.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.RewardDataBaseHelper
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant

/**
 * The points packages: 10,000, 50,000 or 100,000 points, bought through the billing client. Points
 * are added only when a purchase answers OK; any other answer adds nothing.
 */
class BuyPoints : AppCompatActivity() {
    private lateinit var RewardDB: RewardDataBaseHelper
    private lateinit var billingClient: BillingClient
    private lateinit var btnClose: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_points)

        Common.set_status_bar(this)

        RewardDB = RewardDataBaseHelper(this)
        // Every purchase answer, success or not, arrives here as a code plus the product id.
        billingClient = BillingClient(this) { responseCode, productId ->
            onPurchasesUpdated(responseCode, productId)
        }

        btnClose = findViewById(R.id.btnClose)
        btnClose.setOnClickListener { finish() }

        // Each button's product id is one of the three that onPurchasesUpdated maps to points.
        findViewById<View>(R.id.btnSku1).setOnClickListener {
            billingClient.launchBillingFlow(this, Constant.MONTHLY_PRODUCT_ID)
        }
        findViewById<View>(R.id.btnSku2).setOnClickListener {
            billingClient.launchBillingFlow(this, Constant.YEARLY_PRODUCT_ID)
        }
        findViewById<View>(R.id.btnSku3).setOnClickListener {
            billingClient.launchBillingFlow(this, Constant.LIFETIME_PRODUCT_ID)
        }
    }

    private fun onPurchasesUpdated(responseCode: Int, productId: String?) {
        // A null or unknown product id maps to 0 points, which shows the failure toast even with
        // an OK code.
        val points = when (productId) {
            Constant.MONTHLY_PRODUCT_ID -> 10000
            Constant.YEARLY_PRODUCT_ID -> 50000
            Constant.LIFETIME_PRODUCT_ID -> 100000
            else -> 0
        }
        if (responseCode == BillingClient.OK && points > 0) {
            addPoints(points)
            Toast.makeText(applicationContext, "$points points added", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(applicationContext, "Purchase not completed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds to the balance in column 1 of the first row. With no row yet, the points become the
     * first row, so a paid package is never lost.
     */
    private fun addPoints(points: Int) {
        val res = RewardDB.points
        val hasRow = res.moveToFirst()
        // Column 1 holds the balance as text: a stored 1200 plus a 10000 package writes 11200.
        val current = if (hasRow) res.getString(1).toInt() else 0
        // Closed before the write, so the cursor is released whichever branch runs.
        res.close()
        if (hasRow) {
            RewardDB.updatePoints(current + points)
        } else {
            RewardDB.insertPoints(points)
        }
    }
}
