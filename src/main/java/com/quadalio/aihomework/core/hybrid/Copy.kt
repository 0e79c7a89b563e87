package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_copy`: puts the page's text on the clipboard. */
class Copy : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val text = params.optString("text")
        if (text.isEmpty()) {
            return sendResult(ErrorCode.PARAMS_ERROR)
        }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        sendResult(ErrorCode.SUCCESS)
    }
}
