package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_viewLargeImages`: shows the page's pictures over the whole screen, from the one at its index. */
class ViewLargeImages : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val list = params.optJSONArray("urls") ?: return
        val urls = ArrayList<String>()
        for (i in 0 until list.length()) {
            list.optString(i).takeIf { it.isNotEmpty() }?.let { urls.add(it) }
        }
        if (urls.isNotEmpty()) {
            ViewMultiPhotoActivity.open(activity, urls, params.optInt("index").coerceIn(0, urls.size - 1), params.optString("type"))
        }
    }
}
