/*
 * Reads the view model's additional info items as AddInfo under a lock on the view model. It sends
 * them with the text and passes each resulting event to onCheckSendableEvent, which clears the
 * field on success.
 */
package chat

import android.widget.EditText
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment

suspend fun SingleQuestionChatFragment.inputInternal(
    text: String,
    inputEditText: EditText
) {
    val chatViewModel = this.chatViewModel
    // 读取附加信息列表时加锁，避免并发修改
    val addInfoList = synchronized(chatViewModel) {
        chatViewModel.additionalInfoItems.map { it.toAddInfo() }.toList()
    }
    chatViewModel.messageManager.sendAddInfoInputMessage(text, addInfoList) { event ->
        onCheckSendableEvent(event, inputEditText)
    }
}
