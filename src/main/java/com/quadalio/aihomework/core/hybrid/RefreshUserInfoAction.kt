package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.UserInfoRefresher
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_refresh_user_info`: fetches the user again and hands the page its info. */
class RefreshUserInfoAction : BaseBusinessAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        scope.launch(Dispatchers.IO) { UserInfoRefresher(this@RefreshUserInfoAction).refresh() }
    }
}
