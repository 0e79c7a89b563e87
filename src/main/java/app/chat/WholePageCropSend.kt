/*
 * Handles a new crop of a whole page. It stops the current reply, starts OCR capture again or
 * restarts summarizing depending on progress, then loads the whole-page message and stores the new
 * rectangle on the question region for this session. The lookup runs on the IO dispatcher, and the
 * update goes through the main chat message manager.
 */
package app.chat

import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.ServiceLocator

// 裁切流程，发送图片至服务器
class WholePageCropSend(
    private val outer: WholePageChatViewModel,
    private val message: Message?,
    private val sessionId: String,
    private val posRectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle,
    private val localMessageIdParam: String
) {

    suspend fun run() {

        outer.messageManager.stopReply(message?.localId ?: "")

        val progressValue = outer.progress.get()
        // Only progress of 2 or more resends the crop through OCR
        // capture; anything lower restarts summarizing instead.
        if ((progressValue ?: -1) >= 2) {
            outer.sendOcrCapture(
                sessionId = sessionId,
                messageIdParam = null,
                type = 210,
                posRectangle = posRectangle,
                sendNewMessage = false,
                cropInfo = null
            )
        } else {
            outer.imagePath = sessionId
            outer.startSummarizing()
        }

        Logger.info(
            "BaseChatViewModel",
            "sendNewCropImg wholePageCardMessageLocalId:${outer.question}, messageLocaleId :$localMessageIdParam"
        )

        val repository = ServiceLocator.getRepository()
        // The question field is used as the lookup key when it is non-empty; otherwise the local
        // message id that was passed in is used.
        val lookupKey = if (outer.question.isNotEmpty()) outer.question else localMessageIdParam

        var fetchedMsg: Message? = null
        withContext(Dispatchers.IO) {
            val result = repository.queryMessageByLocalId(lookupKey)
            fetchedMsg = result
        }

        val msg = fetchedMsg
        // Only a message of type 11 is read as whole-page content; any other result leaves the
        // stored content as it is.
        if (msg != null && msg.type == 11) {
            val page = msg.content as MessageContent.WholePageContent
            // The chat session id is cut at its first underscore, so "abc_def_1" gives "abc",
            // which is then compared with each region's sessionId.
            val basePart = outer.chatSessionId.split("_", limit = 2).firstOrNull()
            val baseKey = basePart ?: ""

            val qrArray = page.pageOcrInfo.question_region
            var matched: IxmeRioReq.PageOcrInfo.QuestionRegion? = null
            for (q in qrArray) {
                if (q.sessionId == baseKey) {
                    matched = q
                    break
                }
            }
            // If no region matches, no rectangle is set, but the page content is still sent to the
            // manager.
            matched?.pos_rectangle = posRectangle

            MessageManageFactory.getMainChatMessageManager()?.updateMessageContent(msg, page)
        }
    }
}
