/*
 * Sends the user's typed text as a math question over a server-sent event stream and builds the
 * answer from the reply chunks that arrive. Each chunk's text is appended to one reply message,
 * which starts empty, and the grown message is passed to the callback. doSendMessage needs
 * curSendMsg set first, and doReply needs curReplyMsg, or the !! throws.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskRequest

/**
 * Photo Math Messenger - streams step-by-step answers for photo math problems
 */
class PhotoMathMessenger(
    private val inputText: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timeout: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, timeout, message, action) {

    override val tag = "PhotoMathMessenger"

    companion object {
        /**
         * The ask category (213) tags outgoing questions and the reply category (113) tags
         * answers, in both the request and the stored messages.
         */
        private const val ASK_MSG_CATEGORY = 213
        private const val REPLY_MSG_CATEGORY = 113
    }

    override suspend fun doSendMessage(): Boolean {
        // sceneId.toInt() throws NumberFormatException if the scene id is not numeric.
        return openStream(
            path = "/mathai/chat/askstream",
            request = ChatAskRequest(
                localId = curSendMsg!!.localId,
                category = ASK_MSG_CATEGORY,
                sceneId = sceneId.toInt(),
                text = inputText,
                confirmEnhanceAIStatus = confirmEnhanceAIStatus()
            ).toRequestParams()
        )
    }

    override fun validateParams(): Boolean {
        // Rejects empty and whitespace-only input.
        return !inputText.isBlank()
    }

    override fun generateSendMessage(): Message {
        return createSendMessage(
            type = 5,
            content = MessageContent.TextMessageContent(text = inputText),
            category = ASK_MSG_CATEGORY
        )
    }

    override fun generateReplyMessage(): Message {
        return createReplyMessage(
            type = 5,
            content = MessageContent.TextMessageContent(text = ""),
            category = REPLY_MSG_CATEGORY
        )
    }

    override suspend fun doReply(data: ReplyMsgData) {
        // Append text content
        val content = curReplyMsg!!.content as MessageContent.TextMessageContent
        // Chunks accumulate, so "x =" then " 2" gives "x = 2".
        content.text += data.text
        // Overwritten on each chunk, so the last chunk's flag wins.
        content.showAnswerSource = data.showAnswerSource

        // Sends the full accumulated content each time, not just the new chunk.
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                data.id,
                data.segment,
                data.type,
                curReplyMsg!!.content,
                data.chase,
                100
            )
        )
    }
}
