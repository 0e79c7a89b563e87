/*
 * When the messenger event is a sendable-check result equal to Success, clears the input field on
 * the main dispatcher. Any other event or result leaves the field as it is.
 */
package chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 独立输入框发送校验结果处理
 */
suspend fun SingleQuestionChatFragment.onCheckSendableEvent(event: MessengerEvent, inputEditText: EditText) {
    if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
        withContext(Dispatchers.Main) {
            // 可以发送，清空当次输入
            inputEditText.setText("")
        }
    }
}
