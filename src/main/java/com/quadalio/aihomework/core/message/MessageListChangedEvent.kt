package com.quadalio.aihomework.core.message

import com.quadalio.aihomework.data.database.Message

/** A change of a chat's message list, handed to the list's subscribers. */
sealed class MessageListChangedEvent {
    data class Added(val insertList: List<Message>, val position: Int, val scrollToBottom: Boolean) : MessageListChangedEvent()
    data class Updated(val message: Message) : MessageListChangedEvent()
    data class Replaced(val newList: List<Message>) : MessageListChangedEvent()
    data class Removed(val message: Message) : MessageListChangedEvent()
}
