/*
 * Clears the input field when a sendable check reports success and ignores every other event.
 */
package app.chat

import android.widget.EditText

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun onSendableCheck(event: MessengerEvent, inputView: EditText) {
    if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
        // Views may only be changed on the main thread, so the clearing is switched there.
        withContext(Dispatchers.Main) {
            inputView.clearEditText()
        }
    }
}
