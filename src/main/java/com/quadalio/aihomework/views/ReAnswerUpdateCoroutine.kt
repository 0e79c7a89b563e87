/*
 * Does the same as messageReAnswer, but reaches the manager through the sheet's nullable
 * mMessageManager. A missing manager or list, a failed check, or an unmatched local id leaves
 * every message unchanged.
 */
package com.quadalio.aihomework.views

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent

suspend fun CaptureResultBottomSheet.reAnswerUpdate(event: MessengerEvent?, state: Int, localId: String?) {
    if (state == 1 && event is MessengerEvent.CheckSendableResEvent) {
        if (event.checkRes == CallSendMessageRsp.Success) {
            mMessageManager?.messageList?.findLast { it.localId == localId }?.let {
                it.content.showReAnswer = false
                it.content.hadShowReAnswer = true
                mMessageManager?.updateMessageContent(it, it.content, isJumpToTop = true)
            }
        }
    }
}
