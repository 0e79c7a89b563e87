/*
 * Re-runs a multi-image summary. The new card first replaces the current message's content. Then
 * either the upload restarts and its progress is polled, or only the summary status is polled.
 * Afterwards the current message is read again and polling continues from the card's
 * summaryStatus. At status 2, docId and taskId are stored in the message manager's extra params.
 */
package app.chat


import app.log.Logger2
import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.database.MessageContent

internal class MultiImagesSummaryUpdater(
    private val viewModel: MultiImageSummaryTask,
    private val card: MessageContent.MultiImagesSummaryCard,
    private val restartUpload: Boolean
) {
    suspend fun update() {
        Logger2.info(viewModel.getLogTag(), "reSummary, content: " + card)
        // The !! throws if currentMessage is null; the content is replaced and listeners notified
        // before any upload or completion.
        viewModel.messageManager.updateMessageContent(viewModel.currentMessage!!, card, true)
        if (restartUpload) {
            SummaryImageTaskManager.startUpload(viewModel.taskId, viewModel.uploadUris)
            viewModel.loopGetUploadProgress()
        } else {
            viewModel.loopGetSummaryStatus()
        }

        val message = viewModel.currentMessage ?: return
        // Throws ClassCastException if the content is any other type.
        val summaryCard = message.content as MessageContent.MultiImagesSummaryCard
        // For status 0, upload progress is polled, and summary status is polled too if the card
        // reads 1 once that returns. Values other than 0, 1 and 2 do nothing.
        when (summaryCard.summaryStatus) {
            0 -> {
                viewModel.loopGetUploadProgress()
                if (summaryCard.summaryStatus == 1) {
                    viewModel.loopGetSummaryStatus()
                }
            }
            1 -> viewModel.loopGetSummaryStatus()
            2 -> {
                viewModel.messageManager.extraParams.put("docId", summaryCard.docId)
                viewModel.messageManager.extraParams.put("taskId", viewModel.taskId)
            }
        }
    }
}
