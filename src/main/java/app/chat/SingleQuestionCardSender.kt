/*
 * Coroutine that sends one question card through the view model's message manager for a cropped
 * region of a camera picture and reports the outcome through an optional callback.
 */
package app.chat

import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq

class SingleQuestionCardSender(
    private val outer: BaseChatViewModel,
    private val sessionId: String,
    private val picFilePath: CameraPicFilePath,
    private val type: Int,
    private val posRectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle,
    private val option: Boolean,
    private val cb: ((CallSendMessageRsp?, Any?) -> Unit)?
) {

    suspend fun run() {
        val msgGPTManager = outer.messageManager
        // 使用已有的 CollectAction 将可选 callback 转为 CollectAction 并传入 sendSingleQuestionCard
        val result = msgGPTManager.sendSingleQuestionCard(
            sessionId,
            picFilePath,
            type,
            posRectangle,
            true,
            option,
            CollectAction(cb)
        )
        // 以 (result, null) 回调 cb
        cb?.invoke(result, null)
    }
}
