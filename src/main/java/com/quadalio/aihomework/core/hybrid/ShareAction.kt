package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.hybrid.ShareTextTask
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_aihomework_share`: the share sheet offers the page's text to the phone's apps. */
class ShareAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val text = params.optString("text")
        if (text.isEmpty()) {
            return sendResult(ErrorCode.PARAMS_ERROR)
        }
        scope.launch {
            ShareTextTask(activity, text).run()
            sendResult(ErrorCode.SUCCESS)
        }
    }
}
