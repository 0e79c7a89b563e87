package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hotupdate.FeRouterHelper
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `jumpTo`: opens the page's url in a new web screen. */
class JumpUrl : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        params.optString("url").takeIf { it.isNotEmpty() }?.let { FeRouterHelper.openWebPage(it) }
    }
}
