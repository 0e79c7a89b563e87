package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.ErrorCode
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_get_user_info`: hands the page the signed-in user as it is kept, or NOT_LOGIN. */
class GetUserInfoAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val user = UserManager.getUser()
        if (user == null) {
            sendResult(ErrorCode.NOT_LOGIN)
        } else {
            sendResult(ErrorCode.SUCCESS, JSONObject(ServiceLocator.getGson().toJson(user)))
        }
    }
}
