package com.quadalio.aihomework.ui.pay.test

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.v_2
import app.core.ServiceLocator
import app.launch.ActivityTracker
import com.tencent.mars.xlog.Log

/**
 * Singleton wrapper around one shared billing client; the product chosen at checkout is kept here
 * so the purchase callback can tell subscriptions from in-app items.
 */
object PayClient {

    private val TAG = "PayClient"

    private var currentPayProductDetails : o_2? = null

    val purchasesUpdatedListener =
        s_2 { billingResult, purchases ->
            Log.e(TAG, "purchasesUpdatedListener, billingResult: ${billingResult}, purchases: ${purchases}")
            // Response code 0 means success; any other code, or a null list, skips handling
            // entirely.
            if (billingResult.b() == 0 && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }

    /**
     * Lazy creation defers building the client until first use, so the service locator is queried
     * only then.
     */
    private val billingClientDelegate = lazy {
        d_2.e(ServiceLocator.a_5.a())
            .c(purchasesUpdatedListener)
            .b()
            .a()
    }

    private val billingClient: d_2 by billingClientDelegate

    /**
     * The callback receives false both on failed setup and on a later disconnect, so it may be
     * invoked more than once per call.
     */
    fun connect(callback: (Boolean) -> Unit) {
        billingClient.i(object : f_2 {
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "startConnection.onBillingServiceDisconnected")
                callback(false)
            }

            override fun onBillingSetupFinished(billingResult: j_2) {
                Log.e(TAG, "startConnection.onBillingSetupFinished: $billingResult")
                if (billingResult.b() == 0) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
        })
    }

    /**
     * Queries exactly one product; the callback receives the raw result and list unfiltered.
     */
    fun queryProduct(productId: String, productType: String, callback: (j_2, List<o_2>) -> Unit) {
        val productList = listOf(
            t_2.b.a()
                .b(productId)
                .c(productType)
                .a())
        val queryProductDetailsParams =
            t_2.a().b(productList)
        billingClient.f(queryProductDetailsParams.a()) { billingResult, productDetailsList ->
            Log.e(TAG, "queryProductDetailsAsync#, productType:${productType}, billingResult " + billingResult
                    + ", productDetailsList " + productDetailsList)
            callback(billingResult, productDetailsList)
        }
    }

    /**
     * Defaults to subscriptions; results are only logged.
     */
    fun queryPurchases(productType: String = "subs") {
        val queryPurchasesParams = v_2.a()
            .b(productType)
            .a()
        billingClient.h(queryPurchasesParams) {
                billingResult,
                purchasesList ->
            Log.e(TAG, "queryPurchasesAsync, billingResult: $billingResult")
            for (purchase in purchasesList) {
                Log.e(TAG, "queryPurchasesAsync, purchase item: $purchase")
            }
        }
    }

    fun queryPurchasesHistory(productType: String = "subs") {
        val params = u_2.a().b(productType)
        billingClient.g(params.a()) { billingResult, mutableList ->
            Log.e(TAG, "queryPurchaseHistoryAsync, billingResult: $billingResult")
            // The history list may be null, so iteration is guarded.
            mutableList?.forEach { item ->
                Log.e(TAG, "queryPurchaseHistoryAsync, purchase item: $item")
            }
        }
    }


    fun startPayForProduct(productDetails: o_2) {
        Log.e(TAG, "startPayProduct# productDetails: $productDetails")
        // Without a current activity nothing is launched and no product is remembered.
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null) {
            val builder = com.android.billingclient.api.i_2.b.a().c(productDetails)
            var offerToken = ""
            if (productDetails.c() == "subs") {
                // Only the first offer's token is used; with no offers the flow is launched
                // without a token.
                offerToken = productDetails.d()?.get(0)?.b()?: ""
                Log.e(TAG, "startPayProduct# builder offerToken:$offerToken")
                if (offerToken.isNotEmpty()) {
                    builder.b(offerToken)
                }
            }
            val productList = listOf(builder.a())
            val billingFlowParams = com.android.billingclient.api.i_2.a().d(productList).a()
            // Must be set before the billing flow launches, because purchase updates arrive
            // through the listener and read this field to choose acknowledge or consume.
            currentPayProductDetails = productDetails
            val billingResult = billingClient.d(activity, billingFlowParams)
            Log.e(TAG, "launchBillingFlow billingResult: $billingResult")
        }
    }

    /**
     * 确认购买
     */
    private fun handleAcknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = a_2.b()
            .b(purchase.f())
            .a()
        billingClient.a(acknowledgePurchaseParams) { billingResult ->
            Log.e(TAG,"handlePurchase# handleAcknowledgePurchase# purchaseState:${purchase.e()}")
            if (billingResult.b() != 0) {
            }
        }
    }

    /**
     * 消耗购买的商品
     */
    private fun handleConsumePurchase(purchase: Purchase) {
        val consumeParams =
            k_2.b()
                .b(purchase.f())
                .a()
        billingClient.b(consumeParams) { billingResult, purchaseToken ->
            Log.e(TAG,"handlePurchase# handleConsumePurchase# purchaseState:${purchase.e()}")
            if (billingResult.b() == 0) {
            } else {
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e(TAG, "handlePurchase# purchaseState:${purchase.e()}")
        // Only completed purchases are acknowledged (subscriptions) or consumed (in-app items).
        if (purchase.e() == 1) {
            // The branch depends on the last product passed to startPayForProduct, not on the
            // purchase itself; if no flow was started in this process (null), the purchase is
            // neither acknowledged nor consumed.
            if (currentPayProductDetails?.c() == "subs") {
                handleAcknowledgePurchase(purchase)
            } else if (currentPayProductDetails?.c() == "inapp") {
                handleConsumePurchase(purchase)
            }
        }
    }
}
