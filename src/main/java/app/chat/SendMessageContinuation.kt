/*
 * Sends chat text, routing text wrapped in "#####" markers as an OCR text message and any other
 * text as input text. It then records whether the send succeeded.
 */
package app.chat

import app.util2.ToastUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.CoroutineScope

internal suspend fun sendMessageContinuation(scope: CoroutineScope, presenter: ChatViewModel, text: String, sourceType: Int) {
    val result = runCatching {
        // The marker must appear at both ends, so "#####abc" goes down the input path, while
        // "#####" alone matches both checks.
        if (text.startsWith("#####") && text.endsWith("#####")) {
            presenter.getMessageManager().sendOcrTextMessage(text, "1", 202, "") { messengerEvent ->
                presenter.onOcrTextMessageEvent(messengerEvent)
            }
        } else {
            presenter.getMessageManager().sendInputTextMessage(text) { messengerEvent ->
                presenter.onInputTextMessageEvent(messengerEvent, sourceType)
            }
        }
    }

    // A thrown error shows the network error toast and leaves sendStatus null.
    val sendStatus = if (result.isSuccess) result.getOrNull() else {
        ToastUtil.postDelayedTask(R.string.network_error, 17, 0L)
        null
    }
    // "0" is recorded only when the response equals Success; any other response or null records
    // "1".
    Statistics.onNlogStatEvent("GUB_019", "sendStatus", if (sendStatus == CallSendMessageRsp.Success) "0" else "1", "chatPageFrom", presenter.pageName)
}
