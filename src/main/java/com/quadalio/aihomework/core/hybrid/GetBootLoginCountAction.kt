package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.launch.AppPreferences
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_getBootLoginCount`: the count toward the boot login page (shown from 15 on). */
class GetBootLoginCountAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        callback.call(JSONObject().put("bootLoginCount", AppPreferences.bootLoginCount))
    }
}
