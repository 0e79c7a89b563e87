/*
 * Coroutine body that collects MainChatFragment's shared eventFlow with collectLatest, so each new
 * event cancels any still-running handling of the previous one.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SummaryLoaderCoroutine(
    val owner: MainChatFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MainChatFragment.eventFlow.collectLatest(MainChatFlowCollector(owner))
    }
}
