package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.utils.MainThreadUtil

/**
 * 发送首个图片的事件
 *
 */
class SendFirstImageCallback(private val viewModel: WholePageChatViewModel) : Function2<CallSendMessageRsp, MessengerEvent?, Unit> {
    /**
     * Handles the send response for the first image; the event may be null. The page's send state
     * becomes -2 offline, 1 failed, 2 sent.
     */
    override fun invoke(rsp: CallSendMessageRsp, event: MessengerEvent?) {
        LogUtil2.log(viewModel.getLogTag(), "sendFirstImg.onMessengerEvent " + event)
        // A zero delay still posts to the main thread, so handling runs after the current call
        // returns.
        MainThreadUtil.postDelayedOnMainThread(0L) {
            if (rsp == CallSendMessageRsp.Offline) {
                viewModel.setProgress(-2)
            } else if (rsp != CallSendMessageRsp.Success) {
                viewModel.setProgress(1)
            } else if (event is MessengerEvent.OnSendFinished) {
                viewModel.setProgress(2)
            } else if (event is MessengerEvent.OnMessageException && event.message.isMine == 1) {
                viewModel.setProgress(1)
            }
        }
    }
}
