/*
 * Coroutine body that calls fetchSubscribeStatus on the given MineViewModel4Points and ignores the
 * scope.
 */
package app.mine

import kotlinx.coroutines.CoroutineScope

class MineSubscribeStatusSyncJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.fetchSubscribeStatus()
    }

}
