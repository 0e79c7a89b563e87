/*
 * Destroys the owner's message manager for its task, then empties taskId.
 */
package app.chat

class PendingInputClearCoroutine(private val owner: PhotoSummaryChatViewModel) {

    suspend fun clear() {
        val taskId = owner.taskId
        owner.destroyMessageManager(taskId)
        owner.taskId = ""
    }
}
