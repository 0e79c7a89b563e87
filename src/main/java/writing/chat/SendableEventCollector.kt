package writing.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Empties the input on the main thread once a sendability check reports Success; every other
 * event is ignored.
 */
suspend fun SendableEventCollector(
    event: MessengerEvent,
    input: EditText
) {
    if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
        withContext(Dispatchers.Main) {
            input.setText("")
        }
    }
}
