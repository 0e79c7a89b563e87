/*
 * Bumps a stored counter after an answer, judged by the ask that led to it. The last message
 * matching the filter is taken, and one with an error stops the count. A message the user sent is
 * itself the ask; otherwise the ask is looked up by the reply's local id.
 */
package app.dialogs

import app.launch.AppPreferences
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.Message

/**
 * In scene "91", counts the session's last ask of type 2 or category 205, up to
 * [SelectGradeUtils.minDailyShowCount].
 */
internal fun incrementAskCount(messageManager: MessageManager, sessionId: String) {
    // the rendered message, named by its local id
    val filter: (Message) -> Boolean = { it.localId == sessionId }
    val lastMessage = messageManager.let { it.findLastMessageSafely(filter) } ?: return
    if (lastMessage.error != 0) return

    val askMessage: Message? = if (lastMessage.isMine == 1) {
        lastMessage
    } else {
        messageManager.findAskMessageByReplyMessageLocalId(lastMessage.localId)
    }

    if (askMessage != null) {
        if (askMessage.type == 2 && messageManager.sceneId == "91") {
            AppPreferences.instance.apply {
                if (gradeQuestionReplayCount2 < SelectGradeUtils.minDailyShowCount) {
                    gradeQuestionReplayCount2++
                }
            }
        }
        // This check is separate from the type check, so an ask of type 2 that is also category
        // 205 adds two, each step capped.
        if (askMessage.category == 205 && messageManager.sceneId == "91") {
            AppPreferences.instance.apply {
                if (gradeQuestionReplayCount2 < SelectGradeUtils.minDailyShowCount) {
                    gradeQuestionReplayCount2++
                }
            }
        }
    }
}
