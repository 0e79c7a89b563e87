package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.ErrorCode
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The base of the app's bridge actions that answer the page when their work is done: it keeps the
 * page's callback, and a result goes back as {"errNo", "errMsg", "data"}.
 */
abstract class BaseBusinessAction : WebAction() {

    var returnCallback: JsCallback? = null

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        this.returnCallback = returnCallback
    }

    fun sendResult(code: ErrorCode, data: JSONObject? = null) {
        val result = JSONObject().put("errNo", code.statusCode).put("errMsg", code.message)
        if (data != null) {
            result.put("data", data)
        }
        returnCallback?.call(result)
    }

    companion object {
        /** Where the actions' tasks run: the app's scope, which outlives the page that asked. */
        @JvmStatic
        val scope: CoroutineScope get() = ServiceLocator.appScope
    }
}
