package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.command.DialogAction
import com.quadalio.aihomework.arch.UIActivity
import app.dialogs.ClearHistoryDialog
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_clearChat`: the dialog that asks whether to clear the chat history,
 * as the mine tab's row shows it; the page hears success once the history is cleared, else cancel.
 */
class ClearChatAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val host = activity as? UIActivity<*> ?: return sendResult(ErrorCode.NO_ACTIVITY_ERROR)
        DialogAction(ClearHistoryDialog(params.optInt("from")) { cleared ->
            sendResult(if (cleared) ErrorCode.SUCCESS else ErrorCode.CANCEL)
        }).execute(host)
    }
}
