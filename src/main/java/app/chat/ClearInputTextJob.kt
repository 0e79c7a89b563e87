/*
 * Destroys the owner's message manager for its task, then blanks the task id.
 */
package app.chat

class ClearInputTextJob(private val owner: MultiImageSummaryTask) {
    suspend fun run() {
        owner.destroyMessageManager(owner.taskId)
        owner.taskId = ""
    }
}
