package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.messageSyncCoroutine
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The bridge's `core_getMessageHistory`: the main chat's answered questions of the page's
 * `categories` (message categories), as `{"messages"}`, a question and its answer each.
 */
class GetMessageHistory : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val array = params.optJSONArray("categories")
        val categories = List(array?.length() ?: 0) { array!!.optInt(it) }
        BaseBusinessAction.scope.launch { messageSyncCoroutine(categories, callback) }
    }
}
