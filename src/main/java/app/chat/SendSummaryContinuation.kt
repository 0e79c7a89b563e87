/*
 * Sends summary text through the book summary view model's message manager and clears the input
 * box on the main thread once a sendable check reports Success. Afterwards it records the send
 * result for statistics.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendSummaryContinuation(fragment: BookSummaryChatFragment, text: String, inputText: EditText) {
    val rsp = fragment.viewModel.messageManager.sendSummaryText(text) { event ->
        if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) withContext(Dispatchers.Main) {
            inputText.setText("")
        }
    }
    Statistics.onNlogStatEvent("GUB_019", "sendStatus", if (rsp == CallSendMessageRsp.Success) "0" else "1", "chatPageFrom", fragment.getChatPageFrom())
}
