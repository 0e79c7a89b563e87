/*
 * Sends a follow-up question about one step of an earlier answer and streams the reply. The sent
 * message is a StepQuoteCard built from the user's text and the step's reference info. The reply
 * starts as empty text and grows chunk by chunk. doSendMessage needs curSendMsg to be set and
 * doReply needs curReplyMsg to be set; otherwise the !! throws.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskRequest
import com.quadalio.aihomework.data.network.model.ReferenceInfoRequest

/**
 * 跳步追问
 */
class StepQuoteMessenger(
    private var text: String = "",
    private var referenceInfoRequest: ReferenceInfoRequest,
    uid: String,
    sessionId: String,
    sceneId: String,
    questionId: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit,
) : SseMessenger(uid, sessionId, sceneId, questionId, message, action) {

    override val checkLogin = false

    override val tag = "StepQuoteMessenger"

    override fun generateReplyMessage(): Message =
        createReplyMessage(
            type = 5,
            content = MessageContent.TextMessageContent(""),
            detailType = 118,
        )

    override fun generateSendMessage(): Message =
        createSendMessage(
            type = 21,
            content = MessageContent.AICard.StepQuoteCard(
                referenceInfoRequest.explanation,
                referenceInfoRequest.step,
                referenceInfoRequest.stepIndex,
                text, referenceInfoRequest.stepReplyMsgId,
                referenceInfoRequest.answerIndex
            ),
            detailType = 218
        )

    /**
     * Always passes, so an empty text is still sent.
     */
    override fun validateParams(): Boolean = true

    override suspend fun doSendMessage(): Boolean {
        // The 218 matches the send message's detailType. sceneId.toInt() throws if sceneId is not
        // numeric.
        val request = ChatAskRequest(
            curSendMsg!!.localId,
            218,
            sceneId.toInt(),
            text,
            confirmEnhanceAIStatus = confirmEnhanceAIStatus(),
            stepIndex = referenceInfoRequest.stepIndex,
            answerIndex = referenceInfoRequest.answerIndex,
            stepReplyMsgId = referenceInfoRequest.stepReplyMsgId,
        )

        return openStream("/mathai/chat/askstream", request.toRequestParams())
    }

    override suspend fun doReply(data: ReplyMsgData) {
        // The cast holds because generateReplyMessage creates the reply with TextMessageContent.
        // Each chunk is appended, so after chunks "ab" and "c" the text is "abc".
        curReplyMsg!!.apply {
            (content as MessageContent.TextMessageContent).run {
                text += data.text
            }
        }
        // The event carries the whole accumulated content, not just the latest chunk.
        action.invoke(
            MessengerEvent.OnReplyMessage(
                message = curReplyMsg!!,
                data.id,
                data.segment,
                data.type,
                content = curReplyMsg!!.content,
                chase = data.chase,
                category = data.category
            )
        )
    }

}
