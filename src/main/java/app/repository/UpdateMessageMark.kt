/*
 * Stores a new mark value on the message matching message.localId through messageDao. Errors are
 * caught and logged rather than rethrown, so the caller is never told that the update failed.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.CoroutineScope

internal class UpdateMessageMark(
    private val scope: CoroutineScope,
    private val repository: DbRepository,
    private val message: Message,
    private val mark: Long,
) {
    suspend operator fun invoke() {
        try {
            repository.messageDao.updateMessageMarkByLocalId(
                message.localId, mark
            )
        } catch (t: Throwable) {
            // Only t.message is logged; the stack trace is not passed on.
            KeyboardLogUtil.log("updateMessageMark.error, ", t.message, tag = "DbRepository")
        }
    }
}
