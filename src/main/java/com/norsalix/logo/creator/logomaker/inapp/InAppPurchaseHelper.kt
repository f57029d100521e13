/*
 * Wraps one Play Billing client that sells and restores a single in-app product. setup must run
 * first: it stores the activity and listener, builds the client with a purchase-update callback
 * and starts the connection, reporting the outcome to the listener. connectBilling then caches the
 * product details and replays purchases the store already holds, and purchase launches the flow
 * from those cached details. Every purchase that reaches the client goes through handlePurchase.
 */
package com.norsalix.logo.creator.logomaker.inapp

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * One billing connection for the screens that sell or check the remove-ads purchase.
 */
class InAppPurchaseHelper {

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs.
     */
    interface InAppPurchaseListener {
        fun onBillingSetupFinished(billingResult: BillingResult) {}
        fun onBillingDisconnected() {}
        fun onAdsRemoved() {}
        fun onPurchaseUpdated(purchase: Purchase) {}
        fun onPurchaseInitialized() {}
        fun onPurchaseSucceeded(purchase: Purchase) {}
        fun onPurchaseFailed(billingResult: BillingResult) {}
    }

    /**
     * Null until setup runs, so connectBilling and purchase do nothing before then.
     */
    private var activity: Activity? = null
    private var listener: InAppPurchaseListener? = null
    private var billingClient: BillingClient? = null

    // Read off the main thread by purchase and the price getters.
    @Volatile
    private var skuDetails: Map<String, SkuDetails> = emptyMap()

    fun setup(activity: Activity, listener: InAppPurchaseListener) {
        this.activity = activity
        this.listener = listener
        val client = BillingClient.newBuilder(activity)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { handlePurchase(it) }
                } else {
                    // Any non-OK code, and also an OK code with a null list, is reported as a
                    // failure.
                    this.listener?.onPurchaseFailed(billingResult)
                }
            }
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                listener.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                listener.onBillingDisconnected()
            }
        })
    }

    fun connectBilling() {
        // Returns quietly if setup has not run.
        val client = billingClient ?: return
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(REMOVE_ADS))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        client.querySkuDetailsAsync(params) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // The map is replaced only on success and keyed by SKU id, so a failed query keeps
                // the earlier details.
                skuDetails = list.associateBy { it.sku }
            }
        }
        // Purchases the store already holds go through handlePurchase again, so an owned product
        // triggers onAdsRemoved on each call.
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.forEach { handlePurchase(it) }
            }
        }
    }

    /**
     * Gives NOT_FOUND until the details have loaded, or for any SKU that was not queried.
     */
    fun getPrice(sku: String): String = skuDetails[sku]?.price ?: NOT_FOUND

    /**
     * Gives only the currency code, for example "USD", not a full description.
     */
    fun getPriceDetails(sku: String): String = skuDetails[sku]?.priceCurrencyCode ?: NOT_FOUND

    fun purchase(sku: String, isSubscription: Boolean) {
        val host = activity ?: return
        // Callers may be off the main thread; the flow starts on it.
        host.runOnUiThread {
            val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails[sku]).build()
            billingClient?.launchBillingFlow(host, params)
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending purchases and purchases of other products are ignored, so a pending payment
        // unlocks nothing until an update reports it as PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || !purchase.skus.contains(REMOVE_ADS)) return
        // Play refunds purchases that stay unacknowledged, so a new purchase is acknowledged here.
        // Ads are removed without waiting for the result.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(params) { }
        }
        listener?.onAdsRemoved()
    }

    companion object {
        private const val REMOVE_ADS = "com.pixelcreator.premium.removeads"
        private const val NOT_FOUND = "Not Found"
        private var instance: InAppPurchaseHelper? = null

        /**
         * Synchronized so that concurrent first calls share one instance. It never returns null,
         * despite the nullable type.
         */
        @Synchronized
        fun getInstance(): InAppPurchaseHelper? {
            if (instance == null) instance = InAppPurchaseHelper()
            return instance
        }
    }
}
