/*
 * Clears the input EditText when a sendable check event reports Success; every other event and
 * result is ignored.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendableEventHandler(private val editText: EditText) {

    suspend fun run(event: MessengerEvent) {
        if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
            // 切换到主线程执行 ClearEditTextAction
            withContext(Dispatchers.Main) {
                ClearEditTextAction(editText).run()
            }
        }
    }
}
