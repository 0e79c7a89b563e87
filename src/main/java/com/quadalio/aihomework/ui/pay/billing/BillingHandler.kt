package com.quadalio.aihomework.ui.pay.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.repository.UserPayCall
import app.user.UserManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.launch

/**
 * One Google Play purchase of a subscription the server ordered ([orderId], [productId]): connects
 * the store, finds the product and starts its purchase flow. The store's answers come back on the
 * main thread through [BillingDispatchTask]. A purchase the store reports is verified by the app's
 * server (userpay), which alone grants the subscription; the user is then refreshed, and
 * [onResult] gets 0 with the purchase token, or the store's error code when nothing was bought.
 */
class BillingHandler(
    private val activity: Activity,
    val orderId: String,
    val productId: String,
    private val onResult: (Int, String) -> Unit,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    val billingClient: BillingClient = BillingClient.newBuilder(ServiceLocator.getAppContext())
        .setListener { result, purchases -> handlePurchasesUpdated(this, result, purchases) }
        .enablePendingPurchases()
        .build()

    fun start() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                mainHandler.post(BillingDispatchTask(this@BillingHandler, billingResult, 0))
            }

            override fun onBillingServiceDisconnected() {
                LogUtil2.log(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    private fun finish(code: Int, purchaseToken: String) {
        LogUtil2.log(TAG, "purchase of $productId ended: $code")
        onResult(code, purchaseToken)
    }

    companion object {
        private const val TAG = "BillingHandler"

        /** The store is connected: the product is looked up and its purchase flow started. */
        @JvmStatic
        fun handleFirstResult(result: BillingResult, handler: BillingHandler) {
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                handler.finish(result.responseCode, "")
                return
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(handler.productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            handler.billingClient.queryProductDetailsAsync(params) { detailsResult, details ->
                val productDetails = details.firstOrNull()
                if (detailsResult.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
                    handler.finish(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "")
                    return@queryProductDetailsAsync
                }
                val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
                        .build()
                )).build()
                handler.mainHandler.post(BillingDispatchTask(handler, handler.billingClient.launchBillingFlow(handler.activity, flow), 1))
            }
        }

        /** The purchase flow did not start: nothing was bought. */
        @JvmStatic
        fun handleSecondResult(result: BillingResult, handler: BillingHandler) {
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                handler.finish(result.responseCode, "")
            }
        }

        @JvmStatic
        fun handleDefaultResult(result: BillingResult, handler: BillingHandler) {
            LogUtil2.log(TAG, "billing result for ${handler.productId}: ${result.responseCode}")
        }

        /** The store's purchases: the one bought goes to the server to be verified. */
        @JvmStatic
        fun handlePurchasesUpdated(handler: BillingHandler, result: BillingResult, purchases: List<Purchase>?) {
            val purchase = purchases?.firstOrNull { it.purchaseState == 1 }
            if (result.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
                handler.mainHandler.post(BillingDispatchTask(result, handler))
                handler.finish(result.responseCode.takeIf { it != 0 } ?: BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "")
                return
            }
            ServiceLocator.getSessionManager().launch {
                val verified = runCatching {
                    UserPayCall(ServiceLocator.apiServices, handler.orderId, "googlepay", handler.productId, purchase.originalJson)()
                }.getOrNull()
                if (verified?.success == true) UserManager.refreshUserInfo()
                handler.mainHandler.post {
                    handler.finish(if (verified?.success == true) 0 else (verified?.errNo ?: -1), purchase.purchaseToken)
                }
            }
        }
    }
}
