/*
 * Clears the input field on the main dispatcher, but only when the event is a sendable-check
 * result whose checkRes is Success. Any other event or result returns without changes.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendableCheckJob(
    private val event: MessengerEvent,
    private val input: EditText,
) {
    suspend fun run() {
        val evt = event as? MessengerEvent.CheckSendableResEvent ?: return
        if (evt.checkRes != CallSendMessageRsp.Success) return
        withContext(Dispatchers.Main) {
            input.setText("")
        }
    }
}
