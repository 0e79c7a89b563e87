package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject

/** The bridge's `core_aihomework_changeTab`: a page shown in the home screen moves its bar to another tab. */
class ChangeTab : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        (activity as? MainActivity)?.selectTab(params.optInt("index"))
    }
}
