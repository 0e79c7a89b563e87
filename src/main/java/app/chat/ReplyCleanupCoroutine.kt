package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent

/**
 * 回答消息发出后的清理逻辑:
 *  - 若 removeOnSuccess == 2 且发送成功 → 从消息列表移除该回答消息;
 *  - 若 hideContentOnSuccess == 1 且发送成功 → 把该消息的 showReAnswer 置 false、hadShowReAnswer 置 true,
 *    并更新消息内容。
 *
 * 判定"发送成功": `apiRsp is MessengerEvent.CheckSendableResEvent && .checkRes == CallSendMessageRsp.Success`。
 */
internal suspend fun replyCleanup(
    removeOnSuccess: Int,           // 2 = 成功时移除回答消息
    viewModel: BaseChatViewModel,
    replyMessageLocalId: String,    // 回答消息 localId,用于在列表中查找
    hideContentOnSuccess: Int,      // 1 = 成功时取消该回答消息的 showReAnswer
    apiRsp: MessengerEvent
) {
    // Both flags depend on this one check; any other event type counts as not sent.
    val sendable = apiRsp is MessengerEvent.CheckSendableResEvent &&
        apiRsp.checkRes == CallSendMessageRsp.Success

    if (removeOnSuccess == 2 && sendable) {
        // Removal runs before the lookup below, so when both flags apply the removed message may
        // no longer be found.
        viewModel.messageManager.removeMessageByLocalId(replyMessageLocalId)
    }
    if (hideContentOnSuccess == 1 && sendable) {
        val list = viewModel.messageManager.messageList
        // lastOrNull picks the newest entry if the localId occurs more than once.
        val replyMessage = list.lastOrNull { it.localId == replyMessageLocalId }
        if (replyMessage != null) {
            // 隐藏重新回答按钮,并标记已显示过重新回答
            replyMessage.content.showReAnswer = false
            replyMessage.content.hadShowReAnswer = true
            viewModel.messageManager.updateMessageContent(replyMessage, replyMessage.content, updateDb = true)
        }
    }
}
