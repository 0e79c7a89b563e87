package com.quadalio.aihomework.ui.pay

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The app's Google Play billing connection. Enabling it builds the billing client once and
 * connects it; purchases are checked by the server, so here they are only logged.
 */
class GooglePay private constructor() {

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        LogUtil2.log(TAG, "onPurchasesUpdated: $billingResult, purchases: $purchases")
    }

    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(ServiceLocator.getAppContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /** true once the billing client is connected and ready for a purchase. */
    fun checkGooglePay(): Boolean = billingClient.isReady

    /**
     * Connects the billing client; onReady runs when the setup has finished, whether or not it
     * succeeded, so a caller can go on either way and check again with checkGooglePay.
     */
    fun enableGooglePay(onReady: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtil2.log(TAG, "onBillingSetupFinished: $billingResult")
                onReady()
            }

            override fun onBillingServiceDisconnected() {
                LogUtil2.log(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    companion object {
        private const val TAG = "GooglePay"
        private val instance = GooglePay()

        @JvmStatic
        fun getInstance(): GooglePay = instance
    }
}
