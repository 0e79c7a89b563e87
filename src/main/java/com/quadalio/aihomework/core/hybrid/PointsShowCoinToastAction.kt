package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.AppCommonUtils
import org.json.JSONObject

/** The bridge's `core_aihomework_showCoinToast`: the points toast with the coins the page names. */
class PointsShowCoinToastAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        params.optString("coin").takeIf { it.isNotEmpty() }?.let { AppCommonUtils.showCoinToast(activity, it) }
    }
}
