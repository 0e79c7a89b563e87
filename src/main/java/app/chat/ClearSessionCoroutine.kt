package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ── ClearSessionCoroutine ─────────────────────────────────────────────────────
suspend fun SessionChatViewModel.ClearSessionCoroutine() {
    getMessageManager().clearCurrentSessionMessages(true)
    delay(1000L)
    // onSessionCleared runs on the main thread, and only after the messages are cleared and the delay
    // is over.
    withContext(Dispatchers.Main) {
        onSessionCleared()
    }
}
