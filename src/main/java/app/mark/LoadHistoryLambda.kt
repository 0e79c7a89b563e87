package app.mark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistory(host: MarkViewModel) {
    val messages = host.fetchHistory()
    // Appends without clearing, so a repeated page init adds the history again.
    host.messages.addAll(messages)
    withContext(Dispatchers.Main) {
        addMessagesLambda(host)
    }
}
