/*
 * Plays out a canned photo-search exchange locally instead of asking a server, using the fixed
 * ask, question and answer strings given at construction. The base messenger's send step calls
 * doSendMessage, which pushes three items into the reply channel in order: a verification, a
 * notification built by mockReply, and a finished signal. The notification then comes back through
 * doReply, which turns it into an OnReplyMessage event carrying the stored question and answer.
 * The shared state is curSendMsg and curReplyMsg from the base class, and both must already exist
 * when these steps run.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskResponse
import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.delay

class PhotoExampleMessenger(
    private val ask: String,
    private val question: String,
    private val answer: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : BaseMessenger(uid, sessionId, sceneId, timestamp, message, action) {

    /**
     * The flag is false here, so this example messenger does not ask the base class for a login
     * check.
     */
    override val checkLogin: Boolean = false

    override val tag: String = "PhotoExampleMessenger"

    /**
     * Each of the three strings needs at least one non-whitespace character, so "" or "  " in any
     * of them rejects the example.
     */
    override fun validateParams(): Boolean {
        return ask.isNotBlank() && question.isNotBlank() && answer.isNotBlank()
    }

    override fun generateSendMessage(): Message {
        // The user's bubble shows the ask text, and the numeric arguments go to createSendMessage
        // as they are.
        return createSendMessage(
            5,
            MessageContent.TextMessageContent(text = ask),
            -201
        )
    }

    override fun generateReplyMessage(): Message {
        // The reply starts as empty text, and doReply later supplies its real content through
        // OnReplyMessage.
        return createReplyMessage(
            5,
            MessageContent.TextMessageContent(text = ""),
            -101
        )
    }

    private fun mockReply() {
        // This throws IllegalStateException if no send message has been created yet, so the base
        // class must set curSendMsg before doSendMessage runs.
        val sendMsg = checkNotNull(curSendMsg)
        // sceneId must be a plain integer string: "3" gives 3, while "abc" throws
        // NumberFormatException.
        val sketchType = sceneId.toInt()
        // Apart from the scene value, the only field taken from real data is the send message's
        // localId, which links this reply to the user's message.
        val replyMsgData = ReplyMsgData(
            "",
            "",
            sendMsg.localId,
            false,
            0,
            sketchType,
            -1,
            "",
            4,
            -100,
            MessageContent.ApplicationCardMessageContent(
                appId = "",
                rawContent = emptyList(),
                displayText = ""
            ),
            ChaseContent(
                times = -1,
                history = emptyList()
            ),
            "",
            false,
            null,
            0
        )
        produceReplyChannelData(
            ReplyChannelData.Notification(
                replyMsgData
            )
        )
    }

    private fun mockFinished() {
        produceReplyChannelData(
            ReplyChannelData.PushFinished
        )
    }

    // Simulates the server flow: verification, reply notification, then finish
    override suspend fun doSendMessage(): Boolean {
        // The verification is queued first, so consumers of the channel see it before any
        // notification.
        produceReplyChannelData(
            ReplyChannelData.Verify(
                Response(
                    0,
                    "",
                    ChatAskResponse("", 1, 2)
                )
            )
        )
        // With a 600 ms wait, then 100 ms, the whole exchange takes about 0.7 s, and the method
        // always reports success.
        delay(600)
        mockReply()
        delay(100)
        mockFinished()
        return true
    }

    override suspend fun doReply(replyMsgData: ReplyMsgData) {
        // The reply body is the stored question and answer, with no question image.
        val resultContent = MessageContent.PhotoSearchMessageContent(
            questionImg = null,
            existAnswer = true,
            wordCount = 50,
            imgCount = 50,
            width = 0,
            content = answer,
            question = question,
            questionImgWidth = "md",
            questionImgHeight = "md",
            questionImgIds = arrayListOf(),
            subject = "",
            category = 1,
            correctInfos = null
        )
        // This throws if curReplyMsg is null, so the reply message must be generated before the
        // notification arrives.
        val updateContentAction = MessengerEvent.OnReplyMessage(
            message = checkNotNull(curReplyMsg),
            svrId = replyMsgData.id,
            localId = -1,
            type = replyMsgData.type,
            content = resultContent,
            chase = replyMsgData.chase,
            category = replyMsgData.category
        )
        // Because action is a suspend function, doReply does not return until the handler has
        // finished with the event.
        action(updateContentAction)
    }
}
