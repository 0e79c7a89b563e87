package app.chat

import app.dispatch.ActionRunnable
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.utils.MainThreadUtil

/**
 * 发送首个图片的事件
 *
 */
class SendFirstImageCallback(private val viewModel: WholePageChatViewModel) : Function2<CallSendMessageRsp, MessengerEvent?, Unit> {
    /**
     * Handles the send response for the first image; the event may be null.
     */
    override fun invoke(rsp: CallSendMessageRsp, event: MessengerEvent?) {
        ChatLogger.log(viewModel.tag, "sendFirstImg.onMessengerEvent " + event)
        // A zero delay still posts to the main thread, so handling runs after the current call
        // returns.
        MainThreadUtil.postDelayedOnMainThread(0L, ActionRunnable(13, rsp, viewModel, event))
    }
}
