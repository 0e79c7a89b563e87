/*
 * Coroutine body that passes a network response's errNo to the PDF summary view model's
 * updateError, and ignores its scope argument.
 */
package app.chat

import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.CoroutineScope

class ErrNoCoroutine(
    val owner: PdfSummaryChatViewModel,
    val response: Response<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.updateError(response.errNo)
    }
}
