/*
 * Builds the reply for a web page event: an empty object on initiation, close parameters on close,
 * and null for anything else. It then passes the reply to WebCallbackCoroutine on the main
 * dispatcher.
 */
package com.quadalio.aihomework.views

import com.baidu.homework.common.ui.widget.JsWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun OpenScreenSubscribeView.pageEvent(action: String, jsWidget: JsWidget, data: JSONObject?) {
    var value: JSONObject? = null
    when (action) {
        "core_pageInitiated" -> {
            value = JSONObject()
        }
        "core_close" -> {
            value = buildCloseParams()
        }
    }
    withContext(Dispatchers.Main) {
        WebCallbackCoroutine(value, jsWidget, action, this@pageEvent, data)
    }
}
