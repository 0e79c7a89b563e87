package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.DelAccountTask
import app.hybrid.LogoutResultLambda
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_aihomework_cancelAccount`: after the page has cancelled the account, signs out here. */
class DelAccount : BaseBusinessAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        scope.launch(block = DelAccountTask(this))
    }

    fun execute(success: Boolean) {
        scope.launch { LogoutResultLambda(this@DelAccount, success, null).invokeSuspend(Unit) }
    }
}
