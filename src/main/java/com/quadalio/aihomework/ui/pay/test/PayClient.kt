/*
 * Wraps one Google Play BillingClient for the app. It connects, looks up product details, launches
 * a purchase flow on the current foreground activity and finalises completed purchases. The client
 * is built lazily on first use with purchasesUpdatedListener attached, so each result of a
 * launched flow comes back through that listener into handlePurchase. startPayForProduct records
 * the product being bought in currentPayProductDetails, and handlePurchase reads it to choose
 * between acknowledging a subscription and consuming an in-app item. connect must succeed before
 * the query and purchase methods are used.
 */
package com.quadalio.aihomework.ui.pay.test

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import app.core.ServiceLocator
import app.launch.ActivityTracker
import com.tencent.mars.xlog.Log

object PayClient {

    private val TAG = "PayClient"

    /**
     * Holds the product last passed to startPayForProduct, and each new flow overwrites it. It is
     * null until a flow starts, and while it is null handlePurchase finalises nothing.
     */
    private var currentPayProductDetails : ProductDetails? = null

    val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Log.e(TAG, "purchasesUpdatedListener, billingResult: ${billingResult}, purchases: ${purchases}")
            // Response code 0 is the library's OK code. Cancelled or failed results and a null
            // list are only logged.
            if (billingResult.responseCode == 0 && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }

    /**
     * Kept as a Lazy so the client, with its application context and listener, is created on the
     * first access of billingClient rather than when the object initialises.
     */
    private val billingClientDelegate = lazy {
        BillingClient.newBuilder(ServiceLocator.appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private val billingClient: BillingClient by billingClientDelegate

    /**
     * Reports true only when setup finishes with code 0. A later disconnect calls the same
     * callback again with false, so callers may receive more than one call.
     */
    fun connect(callback: (Boolean) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "startConnection.onBillingServiceDisconnected")
                callback(false)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.e(TAG, "startConnection.onBillingSetupFinished: $billingResult")
                if (billingResult.responseCode == 0) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
        })
    }

    fun queryProduct(productId: String, productType: String, callback: (BillingResult, List<ProductDetails>) -> Unit) {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build())
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList)
        // The result arrives asynchronously, and callers get the raw result and list unchanged,
        // including any error code.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
            Log.e(TAG, "queryProductDetailsAsync#, productType:${productType}, billingResult " + billingResult
                    + ", productDetailsList " + productDetailsList)
            callback(billingResult, productDetailsList)
        }
    }

    /**
     * Only logs the owned purchases of the given type; nothing is returned or finalised here.
     * "subs" is the library's subscription product type.
     */
    fun queryPurchases(productType: String = "subs") {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) {
                billingResult,
                purchasesList ->
            Log.e(TAG, "queryPurchasesAsync, billingResult: $billingResult")
            for (purchase in purchasesList) {
                Log.e(TAG, "queryPurchasesAsync, purchase item: $purchase")
            }
        }
    }

    fun queryPurchasesHistory(productType: String = "subs") {
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(productType)
        billingClient.queryPurchaseHistoryAsync(params.build()) { billingResult, mutableList ->
            Log.e(TAG, "queryPurchaseHistoryAsync, billingResult: $billingResult")
            // The history list can be null, hence the safe call.
            mutableList?.forEach { item ->
                Log.e(TAG, "queryPurchaseHistoryAsync, purchase item: $item")
            }
        }
    }


    fun startPayForProduct(productDetails: ProductDetails) {
        Log.e(TAG, "startPayProduct# productDetails: $productDetails")
        // With no tracked current activity, the flow is silently not launched.
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null) {
            val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            var offerToken = ""
            if (productDetails.productType == "subs") {
                // Uses the token of the first subscription offer. When the offer details or the
                // token are null, the token stays empty and none is set on the builder.
                offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken?: ""
                Log.e(TAG, "startPayProduct# builder offerToken:$offerToken")
                if (offerToken.isNotEmpty()) {
                    builder.setOfferToken(offerToken)
                }
            }
            val productList = listOf(builder.build())
            val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build()
            // Set before launching so that the listener's later handlePurchase call knows this
            // flow's product type.
            currentPayProductDetails = productDetails
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            Log.e(TAG, "launchBillingFlow billingResult: $billingResult")
        }
    }

    /**
     * 确认购买
     */
    private fun handleAcknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            Log.e(TAG,"handlePurchase# handleAcknowledgePurchase# purchaseState:${purchase.purchaseState}")
            if (billingResult.responseCode != 0) {
            }
        }
    }

    /**
     * 消耗购买的商品
     */
    private fun handleConsumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // Consuming lets an "inapp" product be bought again.
        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            Log.e(TAG,"handlePurchase# handleConsumePurchase# purchaseState:${purchase.purchaseState}")
            if (billingResult.responseCode == 0) {
            } else {
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e(TAG, "handlePurchase# purchaseState:${purchase.purchaseState}")
        // Only completed purchases are acknowledged (subscriptions) or consumed (in-app items).
        if (purchase.purchaseState == 1) {
            // The type comes from the last product started through startPayForProduct, not from
            // the purchase itself. A purchase that arrives after another product's flow has begun
            // is therefore handled by that other product's type.
            if (currentPayProductDetails?.productType == "subs") {
                handleAcknowledgePurchase(purchase)
            } else if (currentPayProductDetails?.productType == "inapp") {
                handleConsumePurchase(purchase)
            }
        }
    }
}
