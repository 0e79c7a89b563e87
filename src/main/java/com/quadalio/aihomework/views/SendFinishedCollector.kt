package com.quadalio.aihomework.views

import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendFinishedCollector(val sheet: CaptureResultBottomSheet) : suspend (MessengerEvent) -> Unit {

    /**
     * Only the sheet's own outcomes matter: any send-finished event, or an exception on a message
     * whose isMine is 1.
     */
    override suspend fun invoke(value: MessengerEvent) {
        val it = value
        // Once the own message has been sent or failed, update the sheet on the main thread.
        if (it is MessengerEvent.OnSendFinished || (it is MessengerEvent.OnMessageException && it.message.isMine == 1)) {
            // Listener-side UI work must run on the main dispatcher.
            withContext(Dispatchers.Main, HideFishboneCoroutine(sheet, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
