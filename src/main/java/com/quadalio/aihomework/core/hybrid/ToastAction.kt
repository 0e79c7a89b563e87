package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject
import toast.ToastUtil

/** The bridge's `core_toast`: shows the page's text as a toast. */
class ToastAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        params.optString("text").takeIf { it.isNotBlank() }?.let { ToastUtil.showToast(it) }
    }
}
