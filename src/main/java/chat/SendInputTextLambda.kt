/*
 * Sends typed text through the chat's message manager, clears the input box once the send check
 * passes, and then logs whether the send succeeded.
 */
package chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendInputTextLambda(
    private val context: PhotoChatBaseFragment<*>,
    private val text: String,
    private val input: EditText,
) {
    suspend fun invoke() {
        val ret = context.chatViewModel.messageManager.sendInputTextMessage(text) {
            // Only a successful send check clears the box, on the main thread because it touches
            // the view.
            if (it is MessengerEvent.CheckSendableResEvent && it.checkRes == CallSendMessageRsp.Success) {
                withContext(Dispatchers.Main) {
                    clearInputAction(input)
                }
            }
        }
        // Runs after the send call returns; sendStatus is 0 for success and 1 for any other
        // result.
        Statistics.onNlogStatEvent(
            "GUB_019",
            "sendStatus",
            if (ret == CallSendMessageRsp.Success) "0" else "1",
            "chatPageFrom",
            context.chatPageFrom(),
        )
    }
}
