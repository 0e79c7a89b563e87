package com.quadalio.aihomework.core.message

import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

/** What a messenger reports while it sends one message and receives its reply. */
sealed class MessengerEvent {
    /** Whether the message may be sent; only [CallSendMessageRsp.Success] goes on to send it. */
    data class CheckSendableResEvent(val checkRes: CallSendMessageRsp) : MessengerEvent()

    /** The ask reached the server. */
    data class OnSendFinished(val sendMessage: Message) : MessengerEvent()

    /** A part of the reply came: [message] holds the reply so far. */
    data class OnReplyMessage(
        val message: Message,
        val svrId: String?,
        val segment: Int,
        val type: Int,
        val content: MessageContent?,
        val chase: ChaseContent?,
        val category: Int,
        val progress: Int = 0,
    ) : MessengerEvent()

    /** The send or the reply failed with [errorCode] (the server's errNo, or a client code). */
    data class OnMessageException(val message: Message, val errorCode: Int) : MessengerEvent()
}
