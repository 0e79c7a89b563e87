package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.SseEventListener
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.SseEventSourceUtils
import org.json.JSONObject

/**
 * The bridge's `core_startSSE`: posts the page's data to its url as an event stream and hands each
 * event to the page's callback as `{"errNo", "type", "data"}`.
 */
class StartSse : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val data = params.optJSONObject("data") ?: JSONObject()
        SseEventSourceUtils.createEventSource(params.optString("url"), data, SseEventListener(callback))
    }
}
