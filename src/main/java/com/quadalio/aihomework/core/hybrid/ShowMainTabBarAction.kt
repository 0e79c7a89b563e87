package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.home.screenshot.HomeBottomBarRunnable
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject

/** The bridge's `core_showMainTabBar`: a page shown in the home screen shows or hides the home bar under it. */
class ShowMainTabBarAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val home = (activity as? MainActivity)?.homeFragment() ?: return
        HomeBottomBarRunnable(home, !params.optBoolean("show", true), 0).run()
    }
}
