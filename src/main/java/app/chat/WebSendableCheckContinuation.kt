/*
 * Clears the web summary input on the main thread when a messenger event is a sendable check whose
 * result is Success.
 */
package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun webSendableCheckContinuation(event: MessengerEvent, fragment: WebSummaryFragment) {
    // Any other event type returns at once without touching the fragment.
    val checkResEvent = event as? MessengerEvent.CheckSendableResEvent ?: return
    if (checkResEvent.checkRes == CallSendMessageRsp.Success) withContext(Dispatchers.Main) {
        fragment.ClearWebSummaryInput()
    }
}
