package app.mark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistory(host: MarkViewModel) {
    val messages = host.fetchHistory()
    // Replaces the held history, so a repeated page init does not add it again.
    host.messages.clear()
    host.messages.addAll(messages)
    withContext(Dispatchers.Main) {
        addMessagesLambda(host)
    }
}
