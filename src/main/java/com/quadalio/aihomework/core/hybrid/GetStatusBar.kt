package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import density.DensityUtils
import org.json.JSONObject

/** The bridge's `core_getStatusBar`: the status bar's height, in pixels and in dp, for pages drawn under it. */
class GetStatusBar : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val height = DensityUtils.getStatusBarHeight(activity)
        sendResult(ErrorCode.SUCCESS, JSONObject()
            .put("height", height)
            .put("heightDp", height / activity.resources.displayMetrics.density))
    }
}
