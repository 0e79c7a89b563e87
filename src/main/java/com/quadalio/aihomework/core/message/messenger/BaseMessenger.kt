package com.quadalio.aihomework.core.message.messenger

import app.chat.LogUtil2
import app.user.UserManager
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sends one ask and receives its reply. [transfer] checks the ask, makes the ask and reply messages,
 * starts the send ([doSendMessage]) and then takes what the send produces ([produceReplyChannelData])
 * until the reply finishes, fails or [time] ms pass without news. Everything is told to [action].
 */
abstract class BaseMessenger(
    val uid: String,
    val sessionId: String,
    val sceneId: String,
    val time: Long,
    lastMessage: Message?,
    val action: suspend (MessengerEvent) -> Unit
) {
    companion object {
        const val STATUS_SENDING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 2

        /** Error codes of the client itself: no answer in time, the stream could not be opened. */
        const val ERROR_TIMEOUT = -1
        const val ERROR_NETWORK = -2
    }

    abstract val tag: String

    /** A guest may not send this kind of message. */
    open var checkLogin: Boolean = false

    /** Sent with every request of this messenger, after its own parameters. */
    val extrasParams = HashMap<String, Any>()

    var curSendMsg: Message? = null
    var curReplyMsg: Message? = null

    private val channel = Channel<ReplyChannelData>(Channel.UNLIMITED)

    abstract fun validateParams(): Boolean

    /** The ask shown as the user's message; null sends no ask message (a regenerate, say). */
    abstract fun generateSendMessage(): Message?

    abstract fun generateReplyMessage(): Message

    /** Starts the request; false when it could not be sent. */
    abstract suspend fun doSendMessage(): Boolean

    /** One part of the reply came. */
    abstract suspend fun doReply(data: ReplyMsgData)

    /** The reply stream ended (finished, failed or cancelled). */
    open suspend fun onTransferFinished() {}

    /** Enhanced answers are asked for by subscribers only. */
    fun confirmEnhanceAIStatus(): Int = if (UserManager.getUser()?.vipStatus == 1) 1 else 0

    /** Hands what the request produced to [transfer]; any thread. */
    fun produceReplyChannelData(data: ReplyChannelData) {
        channel.trySend(data)
    }

    fun createSendMessage(type: Int, content: MessageContent, category: Int): Message =
        newMessage(type, content, category, uid, sessionId, 1)

    fun createReplyMessage(type: Int, content: MessageContent, category: Int): Message =
        newMessage(type, content, category, sessionId, uid, 0)

    private fun newMessage(type: Int, content: MessageContent, category: Int, sender: String, receiver: String, isMine: Int) =
        Message(
            UUID.randomUUID().toString(), "", STATUS_SENDING, type, content, category, 0, sender, receiver, 0,
            System.currentTimeMillis(), 0, 0, 0, 0L, ChaseContent(), "", "", isMine
        )

    /** Sends and receives; returns once the reply has finished or failed. */
    suspend fun transfer(): CallSendMessageRsp {
        if (!validateParams()) return CallSendMessageRsp.Offline.also { LogUtil2.log(tag, "invalid params") }
        if (checkLogin && !UserManager.isLogin()) {
            action(MessengerEvent.CheckSendableResEvent(CallSendMessageRsp.NotLogin))
            return CallSendMessageRsp.NotLogin
        }
        action(MessengerEvent.CheckSendableResEvent(CallSendMessageRsp.Success))
        curSendMsg = generateSendMessage()
        curReplyMsg = generateReplyMessage().also { reply -> curSendMsg?.let { reply.timestamp = it.timestamp + 1 } }
        curSendMsg?.let { action(MessengerEvent.OnSendFinished(it)) }
        if (!doSendMessage()) {
            fail(ERROR_NETWORK)
            onTransferFinished()
            return CallSendMessageRsp.Offline
        }
        try {
            while (true) {
                val data = withTimeoutOrNull(time) { channel.receive() } ?: ReplyChannelData.ClientException(ERROR_TIMEOUT)
                if (!handleReplyChannelData(data)) break
            }
        } finally {
            onTransferFinished()
        }
        return CallSendMessageRsp.Success
    }

    /** False once the reply is over. */
    private suspend fun handleReplyChannelData(data: ReplyChannelData): Boolean {
        val reply = curReplyMsg ?: return false
        when (data) {
            is ReplyChannelData.Verify -> {
                if (!data.verifyData.success) {
                    fail(data.verifyData.errNo)
                    return false
                }
                curSendMsg?.let {
                    it.svrId = data.verifyData.data.msgId
                    it.status = STATUS_SUCCESS
                    action(MessengerEvent.OnSendFinished(it))
                }
            }
            is ReplyChannelData.Notification -> {
                val msg = data.replyMessage
                if (msg.errNo != 0) {
                    fail(msg.errNo)
                    return false
                }
                reply.svrId = msg.id
                reply.segment = msg.segment
                doReply(msg)
            }
            is ReplyChannelData.Finish, ReplyChannelData.PushFinished -> {
                reply.segment = -1
                reply.status = STATUS_SUCCESS
                action(MessengerEvent.OnReplyMessage(reply, reply.svrId, -1, reply.type, reply.content, reply.chase, reply.category))
                return false
            }
            is ReplyChannelData.ClientException -> {
                fail(data.exception)
                return false
            }
            else -> {}
        }
        return true
    }

    private suspend fun fail(errorCode: Int) {
        LogUtil2.log(tag, "reply failed: $errorCode")
        val msg = curReplyMsg ?: curSendMsg ?: return
        msg.error = errorCode
        msg.status = STATUS_FAILED
        msg.segment = -1
        action(MessengerEvent.OnMessageException(msg, errorCode))
    }
}
