package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.subscribe.SubscribeManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_openSubscribe`: opens the subscribe page, telling it the entry the page names. */
class OpenSubscribeAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        SubscribeManager.goSubscribe(params.optInt("from"))
    }
}
