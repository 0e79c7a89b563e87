/*
 * Stores a praise value on the message matching message.localId through messageDao. Errors are
 * caught and logged rather than rethrown, so the caller gets no failure signal.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.CoroutineScope

internal class UpdateMessagePraise(
    private val scope: CoroutineScope,
    private val repository: DbRepository,
    private val message: Message,
    private val praise: Int,
) {
    suspend operator fun invoke() {
        try {
            // The praise value is written as given, with no range check at this point.
            repository.messageDao.updateMessagePraiseByLocalId(
                message.localId, praise
            )
        } catch (t: Throwable) {
            KeyboardLogUtil.log("updateMessagePraise.error, ", t.message, tag = "DbRepository")
        }
    }
}
