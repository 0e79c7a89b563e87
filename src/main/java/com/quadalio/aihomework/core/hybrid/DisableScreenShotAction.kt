package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.view.WindowManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_aihomework_disable_screenShot`: while the page asks it, the screen cannot be captured. */
class DisableScreenShotAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        if (params.optBoolean("disable", true)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
