/*
 * Handles the web call "core_update_message_content" by reading a message id and a JSON-encoded
 * content string, and forwarding both as a feedback update. The content string is parsed into a
 * string map with the shared Gson instance, and only its showFreeSuperAIFeedback value is kept. A
 * non-empty id is stored in SuperAIRetentionTry. The result is then emitted on
 * SuperAIRetentionTry.superAITrySharedFlow from a GlobalScope coroutine, so onAction returns
 * before the emit runs. The JS callback is never invoked.
 */
package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.core.ServiceLocator
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.views.dialog.SuperAIFeedbackModifyContentData
import com.quadalio.aihomework.views.dialog.SuperAIRetentionTry
import com.dradenor.annotation.FeAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@FeAction(name = "core_update_message_content")
class SuperAIFeedBackModifyAction : WebAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val messageId = params.optString("messageId")
        val content = params.optString("content")

        val typeToken = object : TypeToken<Map<String, String>>() {}.type
        // Any exception thrown while parsing, such as malformed JSON or values that are not
        // strings, is caught and yields null, so bad content never aborts the action.
        val feedbackMap: Map<String, String>? = try {
            ServiceLocator.gson.fromJson<Map<String, String>>(content, typeToken)
        } catch (e: Exception) {
            null
        }
        // A failed parse or a missing key both give "", so the emitted map always holds both keys
        // with non-null values.
        val showFreeSuperAIFeedback = feedbackMap?.get("showFreeSuperAIFeedback") ?: ""

        Log.e(
            "HybridWebAction", "super AI  feedback modify:  params ->" + params + "   message id ->" + messageId
        )

        // An empty messageId keeps the earlier message id, but is still passed on below.
        if (!TextUtils.isEmpty(messageId)) {
            SuperAIRetentionTry.messageId = messageId
        }

        GlobalScope.launch {
            SuperAIRetentionTry.superAITrySharedFlow.emit(
                SuperAIFeedbackModifyContentData(
                    mapOf("messageId" to messageId, "showFreeSuperAIFeedback" to showFreeSuperAIFeedback)
                )
            )
        }
    }
}
