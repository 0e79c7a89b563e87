package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

/**
 * A text ask answered as streamed text: [inputText] is shown as the user's message (none when it is
 * blank, as for a regenerate), the request made by [request] from that message is posted to [path],
 * and each notification's text is appended to the reply.
 */
class TextMessenger(
    private val inputText: String,
    private val path: String,
    private val askCategory: Int,
    private val replyCategory: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    timeout: Long,
    lastMessage: Message?,
    private val request: (Message?) -> HashMap<String, Any>,
    private val isImage: Boolean = false,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, timeout, lastMessage, action) {

    override val tag = "TextMessenger"

    override fun validateParams() = inputText.isNotBlank() || path != ASK_PATH

    override fun generateSendMessage(): Message? =
        if (inputText.isBlank()) null
        else if (isImage) createSendMessage(2, MessageContent.ImageMessageContent(inputText), askCategory)
        else createSendMessage(1, MessageContent.TextMessageContent(inputText), askCategory)

    override fun generateReplyMessage(): Message =
        createReplyMessage(1, MessageContent.TextMessageContent(""), replyCategory)

    override suspend fun doSendMessage(): Boolean = openStream(path, request(curSendMsg))

    override suspend fun doReply(data: ReplyMsgData) {
        val reply = curReplyMsg!!
        val content = reply.content as MessageContent.TextMessageContent
        content.text += data.text
        action(MessengerEvent.OnReplyMessage(reply, data.id, data.segment, data.type, content, data.chase, reply.category))
    }

    companion object {
        const val ASK_PATH = "/mathai/chat/askstream"
        const val RESEND_PATH = "/mathai/chat/resendstream"
    }
}
