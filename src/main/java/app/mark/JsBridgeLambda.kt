/*
 * Handles a web bridge action in a view-model coroutine, then reports through markActionFinished
 * on the main thread. Page init starts history loading on Dispatchers.Default without waiting and
 * answers with an empty object. A whole-page result may navigate to the whole-page screen, and
 * unknown actions finish with a null result.
 */
package app.mark

import androidx.lifecycle.viewModelScope
import android.os.Bundle
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Handle js bridge.
 */
 fun jsBridgeLambda(
    host: MarkViewModel,
    action: String,
    data: JSONObject,
    callback: JsCallback?,
    executeFunction: ExecuteFunction
) {
    host.viewModelScope.launch {
        var finalResult: JSONObject? = null
        when (action) {
            "core_pageInitiated" -> {
                host.viewModelScope.launch(Dispatchers.Default) {
                    loadHistory(host)
                }
                finalResult = JSONObject()
            }
            "core_openWholePageResult" -> {
                val localId = data.optString("localId", "")
                run {
                    if (localId.isBlank()) return@run
                    // Takes the last message with that localId; a blank or unmatched id skips
                    // straight to the reply.
                    val idx = host.messages.indexOfLast { it.localId == localId }
                    if (idx == -1 ) return@run
                    // The following search starts at origin itself, so origin is the first
                    // candidate checked for isMine == 1.
                    val origin = host.messages[idx]
                    // 从该消息起向后查找第一条自己发送的消息
                    val answerMsg = host.messages.withIndex()
                        .drop(host.messages.indexOf(origin))
                        .find { it.value.isMine == 1 }
                        ?.value
                    if (answerMsg == null) return@run
                    val content = answerMsg.content as? MessageContent.ImageMessageContent
                    val imagePath = content?.localUrl

                    // Navigates only when that message is an image with a local URL, passing the
                    // path, the origin's whole-page content, its localId and 1.
                    if (content != null && imagePath != null) {
                        val wholePageContent = origin.content as MessageContent.WholePageContent
                        val args = WholePageDirectionArgs(imagePath, wholePageContent, origin.localId, 1)
                        host.navigate(MainDirections.actionGlobalIxmeRioFragment(args, Bundle()))
                    }
                }
                finalResult = JSONObject()
            }
        }
        withContext(Dispatchers.Main) {
            host.markActionFinished(action, finalResult, callback, executeFunction)
        }
    }
}
