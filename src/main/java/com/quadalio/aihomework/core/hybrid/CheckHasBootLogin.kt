package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.launch.AppPreferences
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_checkHasBootLogin`: whether the one-time boot login page has been shown. */
class CheckHasBootLogin : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        callback.call(JSONObject().put("hasBootLogin", AppPreferences.hasShowBootLogin))
    }
}
