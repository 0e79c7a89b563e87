/*
 * Sends a photo summary text through the fragment's chat session and clears the input field from
 * inside the send callback. After sending, it logs a GUB_019 statistics event whose sendStatus is
 * "0" on success and "1" for any other result.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SummaryTextSender(
    private val fragment: PhotoSummaryChatFragment,
    private val summaryText: String,
    private val inputView: EditText,
) {

    suspend fun send() {
        val messageManager = fragment.getChatSession().messageManager
        val result = messageManager.sendSummaryText(summaryText) {
            // Android views must be changed on the main thread, so clearing the EditText is
            // switched to Dispatchers.Main.
            withContext(Dispatchers.Main) { inputView.setText("") }
        }
        Statistics.onNlogStatEvent(
            "GUB_019", "sendStatus",
            if (result == CallSendMessageRsp.Success) "0" else "1",
            "chatPageFrom", fragment.getChatPageFrom()
        )
    }
}
