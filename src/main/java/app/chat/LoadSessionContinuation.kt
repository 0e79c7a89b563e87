/*
 * Queries a history session by id on the IO dispatcher and stores the result in the view model's
 * historySession.
 */
package app.chat

import app.core.ServiceLocator
import app.repository.QuerySessionById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSessionContinuation(chatFragment: BaseChatViewModel, sessionId: String) {
    chatFragment.historySession = withContext(Dispatchers.IO) {
        QuerySessionById(ServiceLocator.getRepository(), sessionId)
    }
}
