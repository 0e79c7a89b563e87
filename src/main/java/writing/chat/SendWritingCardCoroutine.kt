package writing.chat

/**
 * Forwards the card parameters to the message manager with a callback that does nothing more.
 */
suspend fun SendWritingCardCoroutine(
    vm: WriteEssayOrOutlineChatViewModel,
    type: String,
    requirement: String,
    citation: Boolean,
    originLocalId: String,
    outlineContent: String
) {
    vm.messageManager.sendWritingCardMsg(
        type,
        requirement,
        citation,
        originLocalId,
        outlineContent
    ) {}
}
