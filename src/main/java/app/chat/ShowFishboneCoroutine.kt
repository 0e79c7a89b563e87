/*
 * Coroutine that hides the fishbone view through a script call, re-emits the current message to
 * the fragment, and then acts on the status of the PDF summary card.
 */
package app.chat

import app.command.ChatFragmentAction
import app.command.FragmentActionRouter
import app.command.ScriptCallAction
import com.quadalio.aihomework.data.database.MessageContent
import org.json.JSONObject

class ShowFishboneCoroutine(private val viewModel: PdfSummaryChatViewModel) {
    // 发送 show=0 的脚本 -> 获取当前 message -> 发出 ChatFragmentAction -> 根据 summaryStatus 做不同处理
    suspend fun run() {
        val jsonObj = JSONObject()
        jsonObj.put("show", 0)
        viewModel.emitState(ScriptCallAction("handleShowFishbone", jsonObj))

        // When there is no current message, only the hide script has been emitted.
        val message = viewModel.currentMessage ?: return
        viewModel.emitState(ChatFragmentAction(message))

        // 强制类型转换（若类型不匹配会抛出异常）
        val content = message.content as MessageContent.PdfSummaryCard
        // Status -1 stores docId in extraParams before it emits router action 7, and -4 starts the
        // upload again; any other status ends the run here.
        when (content.summaryStatus) {
            -1 -> {
                // 将 docId 放入 messageManager.extraParams，然后发出 FragmentActionRouter(7)
                viewModel.messageManager.extraParams.put("docId", content.docId)
                viewModel.emitState(FragmentActionRouter(7))
            }
            -4 -> {
                viewModel.uploadPdf()
            }
        }
    }
}
