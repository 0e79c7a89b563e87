package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.dialogs.SubscribeDialogUtil
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_halfPage_openWindow`: the page at the url in the subscribe dialog, a bottom sheet over the screen. */
class CoreOpenWindow4HalfSubscribe : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        params.optString("url").takeIf { it.isNotEmpty() }?.let {
            SubscribeDialogUtil.showDialogFromSource(params.optInt("pageFrom"), activity, it)
        }
    }
}
