/*
 * Finds the ask message paired with the given reply by its server id, then sends the edited text
 * through messageManager; a missing ask message is sent as an empty id, and the completion
 * callback does nothing.
 */
package app.chat

// ── EditMessageCoroutine ──────────────────────────────────────────────────────
suspend fun BaseChatViewModel.EditMessageCoroutine(
    replyMessageId: String,
    content: String,
    graphDesc: String,
    category: Int,
    msgType: Int,
    isReeditReply: Int,
    ) {
    val askMessageId =
        messageManager.findAskMessageByReplyMessageSvrId(replyMessageId)?.svrId
    LogUtil2.log("BaseChatViewModel", "handleEditMessage# askMessageId:$askMessageId")
    messageManager.sendEditTextMessage(
        content,
        graphDesc,
        category,
        msgType,
        isReeditReply,
        askMessageId.orEmpty(),
        replyMessageId,
    ) { }
}
