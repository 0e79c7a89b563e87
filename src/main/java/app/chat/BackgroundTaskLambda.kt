/*
 * Switches to the main dispatcher, runs MainThreadTaskLambda for the host there, and suspends
 * until it finishes.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTaskLambda(private val host: ChatViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            MainThreadTaskLambda(host)()
        }
    }
}
