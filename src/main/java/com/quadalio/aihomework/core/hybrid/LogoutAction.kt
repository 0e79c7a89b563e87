package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.LogoutRefreshTask
import app.hybrid.LogoutResultCoroutine
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_aihomework_logout`: signs out, showing the page's message once it has. */
class LogoutAction : BaseBusinessAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        scope.launch(block = LogoutRefreshTask(params.optString("msg"), this))
    }

    fun execute(success: Boolean) {
        scope.launch { LogoutResultCoroutine(this@LogoutAction, success, null).invokeSuspend(Unit) }
    }
}
