package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.chat.LogUtil2
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_writeNativeLog`: writes the page's log line into the app's log under the page's tag. */
class CoreFELogAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        LogUtil2.log(params.optString("tag", "FE"), params.optString("msg"))
    }
}
