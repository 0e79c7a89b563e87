package app.chat

// ── EditMessageCoroutine ──────────────────────────────────────────────────────
suspend fun BaseChatViewModel.EditMessageCoroutine(
    replyMessageId: String,
    chatType: String,
    text: String,
    askSource: Int,
    writingType: Int,
    editStatus: Int,
    ) {
    // If no ask message matches the reply, the id is null and an empty string is sent instead.
    val askMessageId =
        getMessageManager().findAskMessageByReplyMessageSvrId(replyMessageId)?.svrId
    Logger.log("BaseChatViewModel", "handleEditMessage# askMessageId:$askMessageId")
    getMessageManager().sendEditTextMessage(
        chatType,
        text,
        askSource,
        writingType,
        editStatus,
        askMessageId.orEmpty(),
        replyMessageId,
    ) { }
}
