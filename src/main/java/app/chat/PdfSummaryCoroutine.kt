/*
 * Loads or creates the PDF summary card message for the view model's chat session, then notifies
 * the view model on the main thread. If the session already has a message of type -13000, that
 * message becomes currentMessage and a batch from fetchMessageList(20) is added as history.
 * Otherwise a new card is built from filePath, wrapped in a message and inserted.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class PdfSummaryCoroutine(
    private val owner: PdfSummaryChatViewModel
) {

    suspend fun run() {
        val pdfVM = owner
        val scId = pdfVM.chatSessionId
        // Only the first matching message in the query result is kept; later ones of the same type
        // are ignored.
        pdfVM.currentMessage = pdfVM.dbRepository.queryMessages(pdfVM.userId, scId).firstOrNull { it.type == -13000 }
        if (pdfVM.currentMessage != null) {
            val manager = pdfVM.messageManager
            val batch = manager.fetchMessageList(20)
            manager.addMessages(batch)
            // The history callback runs only on this branch, and it runs before
            // onSummaryCardReady.
            withContext(Dispatchers.Main) {
                pdfVM.onHistoryMessagesLoaded()
            }
        } else {
            // The card's name is the last path segment of filePath; for example, /x/y/report.pdf
            // gives report.pdf.
            val content = MessageContent.PdfSummaryCard(
                pdfVM.filePath,
                null,
                File(pdfVM.filePath).name,
                0,
                0,
                -4,
                "",
                "",
                scId,
                emptyList(),
                ""
            )
            pdfVM.currentMessage = Message.newInstance(
                -13000,
                content,
                -109,
                scId,
                pdfVM.userId,
                0,
                0,
                1000
            )
            pdfVM.messageManager.addMessages(listOf(pdfVM.currentMessage!!), 0, true)
        }
        // Reached on both branches, so onSummaryCardReady is called on Main in every run.
        withContext(Dispatchers.Main) {
            pdfVM.onSummaryCardReady()
        }
    }
}
