/*
 * Shows a toast chosen by the args type, where "history" gives history_deleted and any other value
 * gives copied_to_clipboard. It then serializes all held messages with Gson and emits an
 * addMessages script call with index 0 and every flag false.
 */
package app.mark

import com.quadalio.aihomework.R
import org.json.JSONArray
import org.json.JSONObject
import toast.ToastUtil
import app.command.ScriptCallAction
import app.core.ServiceLocator

/**  Add messages to web.
 */
fun addMessagesLambda(host: MarkViewModel) {
    val toastId = if (host.args.type == "history") R.string.history_deleted else R.string.copied_to_clipboard
    ToastUtil.show(ServiceLocator.getAppContext().getString(toastId))

    val data = JSONObject().apply {
        put("messages", JSONArray(ServiceLocator.gson.toJson(host.messages)))
        put("index", 0)
        put("scrollToBottom", false)
        put("pullMore", false)
        put("loadMore", false)
    }

    host.emitState(ScriptCallAction("addMessages", data))
}
