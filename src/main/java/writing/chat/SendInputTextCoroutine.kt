/*
 * Sends typed text through the fragment's message manager. The callback clears the input field on
 * the main thread, but only when a sendability check reports Success. After the send returns, it
 * logs event GUB_019, with sendStatus "0" on Success and "1" otherwise, together with the
 * fragment's chat page source.
 */
package writing.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.chat.writing.CasualWritingChatFragment
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SendInputTextCoroutine {
    suspend fun sendInputTextCoroutine(
        fragment: CasualWritingChatFragment,
        content: String,
        inputView: EditText
    ) {
        val statusCode = fragment.chatSession.messageManager.sendInputTextMessage(
            content
        ) {
            // Other events, and any check that fails, leave the typed text in the field.
            if (it is MessengerEvent.CheckSendableResEvent
                && it.checkRes == CallSendMessageRsp.Success
            ) {
                withContext(Dispatchers.Main) {
                    inputView.setText("")
                }
            }
        }
        // This only runs after sendInputTextMessage returns, using the status code it produced.
        Statistics.onNlogStatEvent(
            "GUB_019",
            "sendStatus", if (statusCode == CallSendMessageRsp.Success) "0" else "1",
            "chatPageFrom", fragment.chatPageFrom
        )
    }
}
