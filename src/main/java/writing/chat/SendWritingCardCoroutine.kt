package writing.chat

/**
 * Forwards the card parameters to the message manager with a fixed callback built from 2 and null.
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
        outlineContent,
        WritingCardMessageCallback(2, null)
    )
}
