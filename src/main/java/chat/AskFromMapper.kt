/*
 * Send-response callback that, after a send finishes, records on the sent message where the asked
 * photo came from.
 */
package chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.common.PhotoChatAskArgs

class AskFromMapper(private val img: PhotoChatAskArgs.Img) :
    (CallSendMessageRsp, MessengerEvent) -> Unit {
    override fun invoke(rsp: CallSendMessageRsp, event: MessengerEvent) {
        // Only OnSendFinished events carry the sent message, so every other event is ignored.
        if (event !is MessengerEvent.OnSendFinished) return
        // Picture sources 1, 2 and 3 map to 2, 3 and 5; a missing path or any other source gives
        // 0.
        event.sendMessage.askContentFrom = when (img.cameraPicFilePath?.pictureFrom) {
            1 -> 2
            2 -> 3
            3 -> 5
            else -> 0
        }
    }
}
