/*
 * Opens a photo summary chat. If the database holds a message for this user and task, the first 50
 * manager messages are fetched and added. Otherwise a summary card is sent and the image upload
 * starts. The fishbone placeholder is then hidden on the main thread. Polling resumes from the
 * stored card's summaryStatus, and docId is recorded once the status reaches 2.
 */
package app.chat

import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.command.ScriptCallAction
import org.json.JSONObject

internal class SummaryCardLoader(
    private val viewModel: PhotoSummaryChatViewModel
) {
    suspend fun load() {
        // A null query result counts as an empty list, so the new-card branch runs.
        val messages = viewModel.dbRepository.queryMessagesPage(-3000, viewModel.userId, viewModel.taskId) ?: emptyList()
        viewModel.summaryMessage = messages.firstOrNull()
        if (viewModel.summaryMessage != null) {
            val list = viewModel.messageManager.fetchMessageList(50)
            viewModel.messageManager.addMessages(list)
        } else {
            // No summary card stored yet: create one and start uploading the images
            PhotoSummaryChatViewModel.sendPhotoSummaryCard(viewModel)
            SummaryImageTaskManager.startUpload(viewModel.taskId, viewModel.imagePaths)
            StuckPointUtils.updateStuckState(6)
        }
        withContext(Dispatchers.Main) {
            viewModel.emitState(ScriptCallAction("handleShowFishbone", JSONObject().put("show", 0)))
        }

        // If summaryMessage is still null here, no polling happens.
        val message = viewModel.summaryMessage ?: return
        // Throws ClassCastException when the content is not a SummaryDetailCard.
        val card = message.content as MessageContent.SummaryDetailCard
        // For status 0, upload progress is polled, then summary status too if the card reads 1
        // afterwards. Status 2 stores only docId, not taskId.
        when (card.summaryStatus) {
            0 -> {
                viewModel.loopGetUploadProgress()
                if (card.summaryStatus == 1) {
                    viewModel.loopGetSummaryStatus()
                }
            }
            1 -> viewModel.loopGetSummaryStatus()
            2 -> viewModel.messageManager.extraParams.put("docId", card.docId)
        }
    }
}
