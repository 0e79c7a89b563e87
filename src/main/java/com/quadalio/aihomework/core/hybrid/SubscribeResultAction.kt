package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.StuckPointUtils
import org.json.JSONObject

/**
 * The subscribe page's core_aihomework_subscribe_res_status: the page tells the outcome of its
 * purchase, the `status` the pay action answered it (0 once the server verified it). A subscription
 * made raises StuckPointUtils' subscribe state, on which the chat screens fetch the user again.
 */
class SubscribeResultAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        if (params.optInt("status", -1) == 0) {
            StuckPointUtils.subscribeState.value = true
        }
    }
}
