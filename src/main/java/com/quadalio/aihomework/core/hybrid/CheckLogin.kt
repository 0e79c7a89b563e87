package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_checkLogin`: tells the page whether a user is signed in. */
class CheckLogin : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        sendResult(ErrorCode.SUCCESS, JSONObject().put("isLogin", UserManager.isLogin()))
    }
}
