package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.EssayCardMessageTask
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.message.MessageManageFactory
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The bridge's `core_createEssayMessage`: the corrected essay's card (the page's `essayType` and
 * `detail`, under the essay's `serverId`) is added to the main chat; the page hears once it is there.
 */
class CreateEssayMessage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val manager = MessageManageFactory.getMainChatMessageManager() ?: return
        BaseBusinessAction.scope.launch { EssayCardMessageTask(params, params.optString("serverId"), manager, callback)(this) }
    }
}
