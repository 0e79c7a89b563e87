/*
 * Once a message has been accepted for sending, hides its re-answer option, marks it as shown and
 * saves that to the database.
 */
package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent

private suspend fun BaseChatViewModel.clearReAnswer(
    event: MessengerEvent,
    index: Int,
    localId: String
) {
    // Only index 1 is handled; any other index changes nothing.
    if (index == 1) {
        if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
            // findLast takes the newest message when several share the local id; if none matches,
            // nothing is updated.
            val item = getMessageManager().messageList.findLast {
                it.localId == localId
            }
            item?.content?.apply {
                showReAnswer = false
                hadShowReAnswer = true
                getMessageManager().updateMessageContent(
                    item,
                    this,
                    updateDb = true
                )
            }
        }
    }
}
