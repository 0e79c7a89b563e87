/*
 * When the sendable check succeeds in state 1, this finds the latest message with the given local
 * id. It hides that message's re-answer prompt, marks the prompt as shown, and pushes the update
 * with a jump to the top. Any other input does nothing.
 */
package com.quadalio.aihomework.views

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.core.message.MessengerEvent

suspend fun MessageManager.messageReAnswer(event: MessengerEvent?, state: Int, localId: String?) {
    if (state == 1 && event is MessengerEvent.CheckSendableResEvent) {
        if (event.checkRes == CallSendMessageRsp.Success) {
            messageList.findLast { it.localId == localId }?.let {
                it.content.showReAnswer = false
                it.content.hadShowReAnswer = true
                updateMessageContent(it, it.content, isJumpToTop = true)
            }
        }
    }
}
