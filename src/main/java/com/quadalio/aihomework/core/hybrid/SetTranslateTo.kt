package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_setTranslateTo`: keeps the target language the page chose for the translate chat. */
class SetTranslateTo : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val language = params.optString("translateTo")
        if (language.isEmpty()) {
            return sendResult(ErrorCode.PARAMS_ERROR)
        }
        AppPreferences.translateTo = language
        sendResult(ErrorCode.SUCCESS)
    }
}
