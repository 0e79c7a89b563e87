/*
 * Restores or creates the book summary card for a chat. If the stored messages for this user and
 * text already hold a card of type -10000, the latest 20 messages are loaded. Otherwise a card is
 * built from the arguments, put first in the list and sent. Either way the session id is stored as
 * docId before the UI step runs on the main thread.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBookSummaryContinuation(private val viewModel: BookSummaryChatViewModel) {

    suspend fun invoke() {
        val messages = viewModel.dbRepository.queryMessages(viewModel.userId, viewModel.lastText)
        val oldMessage = messages.firstOrNull { it.type == -10000 }
        // pendingMessage is assigned even when the lookup finds nothing, so the branch below
        // decides on the lookup result.
        viewModel.pendingMessage = oldMessage
        if (viewModel.pendingMessage != null) {
            val newMessagesFromDB = viewModel.messageManager.fetchMessageList(20)
            viewModel.messageManager.addMessages(newMessagesFromDB)
        } else {
            val args = viewModel.args
            val data = MessageContent.BookSummaryCard(
                args.bookId,
                args.bookName,
                args.author,
                args.date,
                args.cover,
                args.guideList
            )
            viewModel.pendingMessage = Message.newInstance(
                -10000,
                data,
                -106,
                viewModel.lastText,
                viewModel.userId,
                1,
                1,
                -1
            )
            viewModel.messageManager.addMessages(listOf(viewModel.pendingMessage!!), 0, true)
            viewModel.sendBookSummaryCard()
        }
        viewModel.messageManager.extraParams["docId"] = viewModel.sessionId
        withContext(Dispatchers.Main) {
            BookSummaryUiContinuation(viewModel).invoke()
        }
    }

}
