package app.fragment

import configobserver.ConfigObserverHost
import kotlinx.coroutines.CoroutineScope

/** Runs the host's state collection in the scope it is launched in. */
class CollectStateCoroutine(private val host: ConfigObserverHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.collectState()
    }
}
