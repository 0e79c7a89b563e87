package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_syncPaySuccNotVip`: the page's payment went through but the user is not a subscriber yet.
 * The user and the time are kept, and the subscription state is asked of the server until it says subscribed.
 */
class SyncPaySuccNoVipAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val user = UserManager.getUser() ?: return
        AppPreferences.vipInfoUid = user.uid
        AppPreferences.vipInfoTimestamp = System.currentTimeMillis()
        SubscribeManager.startSubscribeStateLoop()
    }
}
