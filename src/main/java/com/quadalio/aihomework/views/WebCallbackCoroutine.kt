/*
 * Replies at once when mp is non-null. Otherwise it hides the sheet for core_openWindow and passes
 * mt, any and callback on to the sheet's webView, if it has one.
 */
package com.quadalio.aihomework.views

import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

internal fun callWebCallback(mp: JSONObject?, callback: JsCallback, mt: String, sheet: OpenScreenSubscribeView, any: JSONObject?) {
    if (mp != null) {
        callback.call(mp)
    } else {
        if (mt == "core_openWindow") {
            // 8 is View.GONE, so the sheet stops taking up layout space as well as being hidden.
            sheet.visibility = 8
        }
        if (sheet.webView != null) {
            sheet.webView!!.m(mt, any, callback)
        }
    }
}
