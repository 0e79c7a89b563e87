package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import org.json.JSONObject

/**
 * An essay page's core_showWritingDetail: the essay chat of a writing made before (the page's
 * `localId`, of its `type`) opens again with its messages; seeing it is no new use of the day's limit.
 */
class OpenAmericaWriteChatDetail : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val args = WriteEssayChatDirectionArgs(
            isCreateNew = false,
            localId = params.optString("localId"),
            type = params.optString("type", "essay"),
        )
        OpenAmericaWriteChatPage.openChatPage(activity, callback, args)
    }
}
