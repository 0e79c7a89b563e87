package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.ErrorCode
import app.hybrid.subscribePriceLambda
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONArray
import org.json.JSONObject
import java.util.Currency
import kotlin.jvm.internal.Ref

/**
 * The bridge's `core_getSubscribeProductPrice`: the store's prices of the subscribe page's products
 * (its `productList`, each with its `productId`). Each product the store lists comes back with its
 * sale price (the offer's first charge), its renewal price (the last), currency and symbol; one the
 * store does not list stays null in the page's `productList`.
 */
class GetSubscribeProductPrice : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val products = params.optJSONArray("productList") ?: JSONArray()
        val productInfos = List(products.length()) { products.optJSONObject(it) ?: JSONObject() }
        val tmpJsonList = arrayOfNulls<JSONObject>(productInfos.size)
        val begin = System.currentTimeMillis()
        val client = BillingClient.newBuilder(ServiceLocator.getAppContext()).setListener { _, _ -> }.enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val query = productInfos.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it.optString("productId"))
                        .setProductType(BillingClient.ProductType.SUBS).build()
                }
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || query.isEmpty()) {
                    onPriceReady(JSONArray(tmpJsonList))
                    return
                }
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(query).build()) { _, details ->
                    val priced = details.mapNotNull { product ->
                        val phases = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                        phases?.takeIf { it.isNotEmpty() }?.let { product.productId to it }
                    }
                    val noOfCompleteSku = Ref.IntRef().apply { element = priced.size }
                    if (priced.isEmpty()) onPriceReady(JSONArray(tmpJsonList))
                    priced.forEach { (productId, phases) ->
                        val pos = productInfos.indexOfFirst { it.optString("productId") == productId }
                        val currency = phases.last().priceCurrencyCode
                        subscribePriceLambda(tmpJsonList, pos, productInfos[pos], noOfCompleteSku, begin, this@GetSubscribeProductPrice)(
                            phases.first().priceAmountMicros / 1_000_000f,
                            phases.last().priceAmountMicros / 1_000_000f,
                            currency,
                            Currency.getInstance(currency).symbol,
                        )
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** Every product the store listed has its price: the page gets its list back. */
    fun onPriceReady(result: JSONArray) {
        sendResult(ErrorCode.SUCCESS, JSONObject().put("productList", result))
    }
}
