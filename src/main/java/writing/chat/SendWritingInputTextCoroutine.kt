/*
 * Sends typed text through the view model's message manager, clearing the input once a sendability
 * check succeeds, then records one statistics event describing the outcome.
 */
package writing.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment
import com.dradenor.nlog.statistics.Statistics

suspend fun SendWritingInputTextCoroutine(
    fragment: WriteEssayChatFragment,
    text: String,
    input: EditText
) {
    val messageManager = fragment.viewModel.messageManager
    val callMessageRes = messageManager.sendInputTextMessage(text) { event ->
        SendableEventCollector(event, input)
    }
    // sendStatus is "0" only when sending returned Success and "1" for any other result.
    Statistics.onNlogStatEvent(
        "GUB_019",
        *arrayOf(
            "sendStatus",
            if (callMessageRes == CallSendMessageRsp.Success) {
                "0"
            } else {
                "1"
            },
            "chatPageFrom",
            fragment.getChatPageFrom()
        )
    )
}
