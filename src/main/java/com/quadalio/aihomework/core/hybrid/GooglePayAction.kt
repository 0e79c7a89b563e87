package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.PayResultCoroutine
import app.repository.createOrder
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.pay.billing.BillingHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The subscribe page's `core_FIRE_Android`: buys the page's subscription ([goodsId]) through Google
 * Play. The server makes the order, [BillingHandler] runs the purchase and has the server verify it,
 * and the page gets the outcome: status 0 once verified, else the error, with the order id as the
 * pay trace id.
 */
class GooglePayAction : WebAction() {
    @Suppress("UNCHECKED_CAST")
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val goodsId = params.optString("goodsId")
        val scope = ServiceLocator.getSessionManager()
        fun result(status: Int, msg: String, orderId: String) =
            scope.launch(Dispatchers.Main, block = PayResultCoroutine(status, msg, orderId, callback, null) as suspend CoroutineScope.() -> Unit)
        scope.launch {
            val order = runCatching {
                ServiceLocator.apiServices.createOrder(goodsId, 1, params.optString("couponCode"), params.optString("from"),
                    params.optString("orderExtra"), "")
            }.getOrNull()
            val data = order?.data as? Map<*, *>
            val orderId = data?.get("orderId")?.toString()
            if (order?.success != true || orderId == null) {
                result(order?.errNo ?: -1, order?.errMsg ?: "", "")
                return@launch
            }
            withContext(Dispatchers.Main) {
                BillingHandler(activity, orderId, data["productId"]?.toString() ?: goodsId) { code, _ -> result(code, "", orderId) }.start()
            }
        }
    }
}
