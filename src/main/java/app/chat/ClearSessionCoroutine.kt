package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ── ClearSessionCoroutine ─────────────────────────────────────────────────────
suspend fun WholePageChatViewModel.ClearSessionCoroutine() {
    messageManager.clearCurrentSessionMessages(true)
    delay(1000L)
    // The first image is sent again; it runs on the main thread, and only after the messages are cleared and the delay
    // is over.
    withContext(Dispatchers.Main) {
        sendFirstImg()
    }
}
