package app.chat

import com.syronix.baseutil.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── ClearSessionCoroutine ─────────────────────────────────────────────────────
suspend fun SessionChatViewModel.ClearSessionCoroutine() {
    getMessageManager().clearCurrentSessionMessages(true)
    b_2.w(1000L)
    // onSessionCleared runs on the main thread, and only after the messages are cleared and b_2.w
    // returns.
    withContext(Dispatchers.Main) {
        onSessionCleared()
    }
}
