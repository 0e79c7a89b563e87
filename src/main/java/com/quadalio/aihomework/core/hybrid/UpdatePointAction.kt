package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.subscribe.SubscribeManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_update_coin`: the user's points as the app counts them (what the next points toast adds to) become the page's count. */
class UpdatePointAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        if (params.has("coin")) {
            SubscribeManager.refreshExpirePoints(params.optInt("coin"))
        }
    }
}
