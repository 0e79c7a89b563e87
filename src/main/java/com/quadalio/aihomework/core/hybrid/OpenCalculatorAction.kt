package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.launch.AppPreferences
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject
import java.net.URLEncoder

/** The bridge's `core_openCalculator`: the calculator page, opened as the chat's calculator card opens it. */
class OpenCalculatorAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        FeRouterHelper.openPage(FePage.CALCULATOR, mapOf(
            "host" to URLEncoder.encode(AppPreferences.getCurrentBusinessDomain()),
            "back" to "1",
            "CustomAppBar" to "0",
            "showCalculatorEntry" to (if (AppPreferences.getInitConfig()?.locLink == 4) 1 else 0).toString()
        ))
    }
}
