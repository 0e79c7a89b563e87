package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import org.json.JSONObject

/** The bridge's `core_openLoginPage`: opens the login screen, telling it the page's entry. */
class GoLoginAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        (activity as? NavigationActivity)?.navigate(MainDirections.actionGlobalLoginFragment(from = params.optString("from")))
    }
}
