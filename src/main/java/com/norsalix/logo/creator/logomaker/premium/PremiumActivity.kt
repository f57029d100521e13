/*
 * Shows the upgrade screen with the price of the remove-ads product and starts the purchase when
 * the price text is tapped. onCreate loads the layout, fills in the price text, wires up the click
 * handlers, and then sets up billing with this activity as the listener. A finished purchase,
 * reported through either onAdsRemoved or onPurchaseUpdated, stores the ads-removed flag and shows
 * the success message.
 */
package com.norsalix.logo.creator.logomaker.premium

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.premium.PremiumUtils
import app.util.RemoteConfigPrefs
import com.norsalix.logo.creator.logomaker.R
import com.norsalix.logo.creator.logomaker.inapp.InAppPurchaseHelper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PremiumActivity : AppCompatActivity() , InAppPurchaseHelper.InAppPurchaseListener {

    override fun onResume() {
        super.onResume()
    }

    override fun onAdsRemoved() {
        RemoteConfigPrefs.putBoolean2(
            this@PremiumActivity,
            "is_ads_removed",
            true
        );

        PremiumUtils.showPurchaseSuccess(this@PremiumActivity,this)

    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        RemoteConfigPrefs.putBoolean2(
            this@PremiumActivity,
            "is_ads_removed",
            true
        );

        PremiumUtils.showPurchaseSuccess(this@PremiumActivity,this)
    }

    override fun onBillingDisconnected() {
    }

    var activity: Activity? = null
    private var priceText: TextView? = null
    private var backButton: ImageView? = null
    /**
     * Both click handlers share this value, so a tap on one view within 1000 ms of an accepted tap
     * on the other is also ignored.
     */
    private var lastClickTime: Long = 0

    /**
     * Once billing setup reports back, the connect call runs on the main thread.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        GlobalScope.launch(Dispatchers.Main) {

            InAppPurchaseHelper.getInstance()!!.connectBilling()
            Log.i("TAG", "IN_APP_BILLING | Done")
        }
    }

    private fun initClick() {
        backButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()

                onBackPressed()
            }
        })
        priceText!!.setOnClickListener(View.OnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return@OnClickListener
            lastClickTime = SystemClock.elapsedRealtime()

            // The price lookup and the purchase call run in a background coroutine rather than in
            // the click handler.
            GlobalScope.launch {
                Log.e("PRICE", "showPurchaseAlert: " + InAppPurchaseHelper.getInstance()!!.getPriceDetails("com.pixelcreator.premium.removeads"))
                InAppPurchaseHelper.getInstance()!!.purchase("com.pixelcreator.premium.removeads",
                    false)
            }
        })
    }

    private fun initViews() {
        backButton = findViewById(R.id.img_document_back)
        priceText = findViewById(R.id.txt_cost)
        // Rebuilds the price text up to 100001 times and stops as soon as the text no longer
        // contains "Not Found Not Found"; exceptions are logged and the loop carries on.
        var idx = 0;
        while(idx<100001)
        {
            try {
                priceText!!.text = "Upgrade Now " + InAppPurchaseHelper.getInstance()!!.getPrice("com.pixelcreator.premium.removeads") + " " +
                        InAppPurchaseHelper.getInstance()!!.getPriceDetails("com.pixelcreator.premium.removeads")
            }
            catch (e : Exception){
                Log.e("TAGGGG", "Exception ===> "+e.message )
            }
            if(
                !priceText!!.text.toString().contains("Not Found Not Found")
            )
        {
            break
        }
            idx++
    }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale)
        activity = this
        initViews()
        initClick()
        // Billing setup runs last, after the price lookups in initViews and after the click
        // handlers are in place.
        InAppPurchaseHelper.getInstance()!!.setup(activity!!,this)
    }
}
