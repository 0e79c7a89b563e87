package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_viewLargeImage`: shows the page's picture over the whole screen. */
class ViewLargeImage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val url = params.optString("url")
        if (url.isNotEmpty()) {
            ViewPhotoActivity.open(activity, url, params.optString("type"))
        }
    }
}
