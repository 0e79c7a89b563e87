/*
 * For a reply event whose reply content is a select-grade card with gradeId above zero, empties
 * the grade list of the message's own select-grade card. It then saves that card through the
 * message manager with updateDb.
 */
package app.chat

import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

/**
 * 收到已选择年级的回复后，清空原选择年级卡片的年级列表并更新消息。
 */
suspend fun BaseChatViewModel.handleSelectGradeReply(event: MessengerEvent, message: Message) {
    if (event !is MessengerEvent.OnReplyMessage) return
    val replyContent = event.replyMessage.content
    if (replyContent !is MessageContent.SelectGradeCard) return
    if (replyContent.gradeId > 0) {
        val cs = message.content
        if (cs !is MessageContent.SelectGradeCard) return
        cs.gradeList = ArrayList()
        val manager = getMessageManager()
        val c = message.content
        manager.updateMessageContent(message, c, updateDb = true)
    }
}
