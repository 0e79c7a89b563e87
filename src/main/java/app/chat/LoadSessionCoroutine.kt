package app.chat

/**
 * Loads the session for the pending text.
 */
suspend fun PdfSummaryChatViewModel.loadSessionCoroutine() {
    // Uses whatever pendingText holds at the time of the call.
    loadSession(pendingText)
}
