/*
 * Sends a whole-page photo question and turns the server's page OCR acknowledgement into reply
 * events. doSendMessage acks the OCR id and question region, then pushes three items through the
 * base messenger's reply channel in order: a locally built verify response, one notification
 * parsed from the server's page message, and a finish marker. The sent message shows the asked
 * image. Each reply shows the answer image together with the OCR id and the current pageOcrInfo.
 * validateParams accepts the messenger only when both local image files exist.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskResponse
import com.quadalio.aihomework.data.network.model.PageOcrAckReq
import com.quadalio.aihomework.data.network.model.Response
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import java.io.File
import kotlinx.coroutines.delay

/**
 * 拍全页答案卡片请求消息处理
 */
class WholePagePhotoCardMessenger(
    private val askImgLocalUrl: String,  //用户问题图片
    private val replyImgLocalUrl: String,  //回复结果图片
    private val pageOcrId: String,
    private var pageOcrInfo: IxmeRioReq.PageOcrInfo,
    uid: String,
    sessionId: String,
    sceneId: String,
    time: Long,
    message: Message,
    action: suspend (MessengerEvent) -> Unit
) : BaseMessenger(uid, sessionId, sceneId, time, message, action) {

    private val originImgFile = File(askImgLocalUrl)
    private val replyImgFile = File(replyImgLocalUrl)

    override val tag: String = "WholePagePhotoCardMessenger"
    override var checkLogin: Boolean = false
    override suspend fun doSendMessage(): Boolean {
        // sceneId.toInt() throws NumberFormatException for a non-numeric scene id. Only the
        // question region of the OCR info is sent with the ack.
        val pageOcrReq = PageOcrAckReq(sceneId.toInt(), pageOcrId, pageOcrInfo.question_region)
        val response = ServiceLocator.services.summaryNetworkService().pageOcrAck(pageOcrReq)

        // A null response or success other than true returns false and puts nothing on the reply
        // channel.
        if (response?.success == true) {

            // The verify response is built locally with code 0, using the askMsgId from the ack.
            produceReplyChannelData(
                ReplyChannelData.Verify(
                    Response(
                        0, "", ChatAskResponse(response.data.askMsgId, 1, 2)
                    )
                )
            )
            // Replaces the constructor's OCR info with the server's copy, so replies built after a
            // successful ack carry that copy.
            pageOcrInfo = response.data.pageOcrInfo
            // pageMessage is a JSON string that Gson parses into the single notification pushed
            // next.
            val replyMsgData = ServiceLocator.services.gson().fromJson(response.data.pageMessage, ReplyMsgData::class.java)
            produceReplyChannelData(ReplyChannelData.Notification(replyMsgData))
            delay(100)
            // The finish marker is produced only after the notification and the 100 ms pause.
            produceReplyChannelData(ReplyChannelData.PushFinished)
            return true
        }
        return false
    }

    override fun generateSendMessage(): Message =
        createSendMessage(
            contentFormat = 2,
            messageContent = MessageContent.ImageMessageContent(
                imageUri = askImgLocalUrl, imageWidth = "", smallUri = "file://$askImgLocalUrl"
            )
        )

    override suspend fun doReply(data: ReplyMsgData) {
        val index = data.id
        val segment = data.segment
        val type = data.type
        val chase = data.chase
        val category = data.category
        val messageContent =
            MessageContent.WholePageContent(
                replyImgLocalUrl,
                imageWidth = "",
                pageOcrId,
                pageOcrInfo,
                smallUri ="file://$replyImgLocalUrl"
            )
        // curReplyMsg!! throws NullPointerException if no reply message is set when a reply
        // arrives.
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!, index, segment, type, messageContent, chase, category
            )
        )

    }

    override fun generateReplyMessage(): Message =
        createReplyMessage(
            contentFormat = 5,
            messageContent = MessageContent.TextMessageContent(content = "")
        )

    override fun validateParams(): Boolean {

        return originImgFile.exists() && replyImgFile.exists()
    }

}
