package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.MessageRemover
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.message.MessageManageFactory
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_deleteEssayMessage`: the main chat's messages of the essay's `serverId` are removed; the page hears once they are gone. */
class DeleteEssayMessage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val manager = MessageManageFactory.getMainChatMessageManager() ?: return
        BaseBusinessAction.scope.launch { MessageRemover(params.optString("serverId"), manager, callback).remove() }
    }
}
