package app.chat

import app.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

/**
 * Runs MainThreadTaskLambda on the main dispatcher, whatever the caller's thread.
 */
class BackgroundTaskLambda(private val host: ChatViewModel) {
    suspend operator fun invoke() {
        withContext(AppDispatchers.main) {
            MainThreadTaskLambda(host)()
        }
    }
}
