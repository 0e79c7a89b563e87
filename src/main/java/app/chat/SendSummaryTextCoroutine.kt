/*
 * Sends summary text through the owner's message manager and forwards its events to action. It
 * then logs the send status, "0" for Success and "1" for any other result, along with the session
 * id.
 */
package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.core.message.MessengerEvent

class SendSummaryTextCoroutine(
    private val owner: WebSummaryViewModel,
    private val text: String,
    private val action: suspend (MessengerEvent) -> Unit
) {

    suspend fun send() {
        val status = owner.messageManager.sendSummaryText(text, action)
        val statStatus = if (status == CallSendMessageRsp.Success) "0" else "1"
        Statistics.onNlogStatEvent("GUB_019", "sendStatus", statStatus, "chatPageFrom", owner.sessionId)
    }
}
