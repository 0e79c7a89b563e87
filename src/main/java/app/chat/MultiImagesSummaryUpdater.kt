package app.chat


import app.log.Logger2
import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.database.MessageContent

internal class MultiImagesSummaryUpdater(
    private val viewModel: ChatInitOwner,
    private val card: MessageContent.MultiImagesSummaryCard,
    private val restartUpload: Boolean
) {
    suspend fun update() {
        Logger2.info(viewModel.logTag, "reSummary, content: " + card)
        // The !! throws if summaryMessage is null; the content is replaced and listeners notified
        // before any upload or completion.
        viewModel.messageManager.updateMessageContent(viewModel.summaryMessage!!, card, notifyChange = true)
        // restartUpload uploads the images again and polls; otherwise the summary counts as
        // complete right away.
        if (restartUpload) {
            SummaryImageTaskManager.startUpload(viewModel.taskId, viewModel.imagePaths)
            viewModel.pollSummaryStatus()
        } else {
            viewModel.onSummaryCompleted()
        }

        val message = viewModel.summaryMessage ?: return
        val summaryCard = message.content as MessageContent.MultiImagesSummaryCard
        // Status 2 stores both docId and taskId in extraParams, unlike the single-image card.
        when (summaryCard.summaryStatus) {
            0 -> {
                viewModel.pollSummaryStatus()
                if (summaryCard.summaryStatus == 1) {
                    viewModel.onSummaryCompleted()
                }
            }
            1 -> viewModel.onSummaryCompleted()
            2 -> {
                viewModel.messageManager.extraParams.put("docId", summaryCard.docId)
                viewModel.messageManager.extraParams.put("taskId", viewModel.taskId)
            }
        }
    }
}
