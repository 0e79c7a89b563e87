package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.login.LoginCallbackRunnable
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_login`: has the user signed in (at once when already signed in, else
 * through the login screen) and hands the page the user, or NOT_LOGIN when that did not happen.
 */
class LoginAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        LoginCallbackRunnable({ code, intent ->
            if (code == 1 && intent != null) {
                sendResult(ErrorCode.SUCCESS, JSONObject()
                    .put("uid", intent.extras?.get("uid")?.toString() ?: "")
                    .put("uname", intent.getStringExtra("uname") ?: ""))
            } else {
                sendResult(ErrorCode.NOT_LOGIN)
            }
        }, params.optString("from")).run()
    }
}
