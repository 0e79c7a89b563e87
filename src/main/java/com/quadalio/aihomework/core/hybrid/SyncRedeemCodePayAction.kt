package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.RefreshUserInfoTask
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_syncRedeemCodePaySuccess`: a code the page redeemed changed the subscription; the user is fetched again. */
class SyncRedeemCodePayAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        BaseBusinessAction.scope.launch(Dispatchers.IO) { RefreshUserInfoTask().run() }
    }
}
