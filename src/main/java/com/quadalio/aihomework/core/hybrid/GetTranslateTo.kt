package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_getTranslateTo`: the translate chat's target language, blank until one is picked. */
class GetTranslateTo : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        sendResult(ErrorCode.SUCCESS, JSONObject().put("translateTo", AppPreferences.translateTo))
    }
}
