/*
 * Holds the billing connection state in a StateFlow and tries to connect whenever that state is
 * false, starting when the object is first used. pay only proceeds while connected. It maps the
 * channel code to a product type, queries the product and starts the purchase for the entry whose
 * id matches.
 */
package com.quadalio.aihomework.ui.pay.test

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 使用示例
 */
object GooglePayManager {
    private const val TAG = "GooglePayManager"
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val billingClientConnected: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        scope.launch {
            // StateFlow skips a value equal to the current one, so a failed attempt that emits
            // false while the state is already false does not start another connect.
            billingClientConnected.collectLatest {
                if (!it) {
                    connectBillingClient()
                }
            }
        }
    }

    fun connect() {
        connectBillingClient()
    }
    private fun connectBillingClient() {
        PayClient.connect {
            scope.launch {
                billingClientConnected.emit(it)
            }
        }
    }

    /**
     * 平台支付
     */
    fun pay(product: String, channelType: String) {
        if (!billingClientConnected.value) {
            return
        }
        // "1" gives in-app; "2" and any other code, including an empty one, give subscription.
        val productType = when(channelType) {
            "1" ->  BillingClient.ProductType.INAPP
            "2" -> BillingClient.ProductType.SUBS
            else -> BillingClient.ProductType.SUBS
        }

        // 查询商品
        PayClient.queryProduct(product, productType) { _, productDetailsList ->
            productDetailsList.firstOrNull{ it.productId == product }?.let {
                PayClient.startPayForProduct(it)
            }
        }
    }

    fun testPayInApp() {
        pay("test_product_01", "1")
    }

    fun testPaySubs() {
        pay("subs_product_01", "2")
    }
}
