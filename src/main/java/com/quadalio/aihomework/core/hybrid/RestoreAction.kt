package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.RestorePayResultLambda
import app.repository.UserPayCall
import app.user.UserManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The subscribe page's `core_restore`: the subscription the store says the user owns goes to the
 * server to be verified again (userpay), which alone grants it; the user is then refreshed. The page
 * gets `{"status"}`: 0 once verified, else the server's error, or the store's code when it lists no
 * subscription owned.
 */
class RestoreAction : WebAction() {
    @Suppress("UNCHECKED_CAST")
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val scope = ServiceLocator.getSessionManager()
        fun result(status: Int) =
            scope.launch(Dispatchers.Main, block = RestorePayResultLambda(status, callback, null) as suspend CoroutineScope.() -> Unit)
        val client = BillingClient.newBuilder(ServiceLocator.getAppContext()).setListener { _, _ -> }.enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    result(billingResult.responseCode)
                    return
                }
                val query = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                client.queryPurchasesAsync(query) { queryResult, purchases ->
                    val owned = purchases.firstOrNull { it.purchaseState == 1 }
                    if (queryResult.responseCode != BillingClient.BillingResponseCode.OK || owned == null) {
                        result(queryResult.responseCode.takeIf { it != 0 } ?: BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
                        return@queryPurchasesAsync
                    }
                    scope.launch {
                        val productId = JSONObject(owned.originalJson).optString("productId")
                        val verified = runCatching {
                            UserPayCall(ServiceLocator.apiServices, "", "googlepay", productId, owned.originalJson)()
                        }.getOrNull()
                        if (verified?.success == true) UserManager.refreshUserInfo()
                        result(if (verified?.success == true) 0 else (verified?.errNo ?: -1))
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
