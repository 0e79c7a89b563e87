package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.user.UserManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.views.dialog.SuperAIRetentionTry
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 订阅挽留弹窗-记录对应的消息 id
 */
@FeAction(name = "core_show_subscribe_retain_modal")
class ShowSubscribeRetainDialogAction : WebAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // For a VIP user the action does nothing, so the message id is not recorded.
        if (UserManager.isVip()) {
            return
        }
        val messageId = params.optString("messageId")
        Log.e(
            "HybridWebAction",
            "core_show_subscribe_retain_modal:  params ->" + params + "   message id ->" + messageId
        )
        // optString yields an empty string for a missing key, so a missing or empty id leaves the
        // previously recorded message id unchanged.
        if (!TextUtils.isEmpty(messageId)) {
            SuperAIRetentionTry.messageId = messageId
        }
    }
}
