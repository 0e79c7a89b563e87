/*
 * Coroutine body that passes a response's errNo to WebSummaryViewModel.updateErrorStatus; the
 * coroutine scope argument goes unused.
 */
package app.chat

import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.CoroutineScope

class ErrNoHandlerCoroutine(
    val owner: WebSummaryViewModel,
    val response: Response<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.updateErrorStatus(response.errNo)
    }
}
