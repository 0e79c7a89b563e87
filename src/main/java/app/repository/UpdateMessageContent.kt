/*
 * Writes new content to the stored message matching message.localId through messageDao. Any error
 * is caught and logged under the DbRepository tag, so invoke never throws and the caller is never
 * told that the update failed.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.CoroutineScope

internal class UpdateMessageContent(
    private val scope: CoroutineScope,
    private val repository: DbRepository,
    private val message: Message,
    private val content: MessageContent,
    private val type: Int?,
) {
    suspend operator fun invoke() {
        try {
            // A null type keeps the message's existing type, so only the content changes.
            repository.messageDao.updateMessageContentByLocalId(
                message.localId, content, type ?: message.type
            )
        } catch (t: Throwable) {
            KeyboardLogUtil.log("updateMessageContent.error, ", t.message, tag = "DbRepository")
        }
    }
}
